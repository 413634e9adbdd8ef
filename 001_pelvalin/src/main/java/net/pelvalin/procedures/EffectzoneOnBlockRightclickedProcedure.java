/*
 * Opens the Effectzoneconfig menu for the clicked block. It does so only when the clicking entity
 * holds the BLOCKEFFECT_MODIFIER item in its main hand and is a server-side player.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.util.ForgeMenuHelper;
import net.pelvalin.world.inventory.EffectzoneconfigMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class EffectzoneOnBlockRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// A non-living entity is compared using an empty stack's item.
		if ((BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get()) == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem()) {
			if (entity instanceof ServerPlayer _ent) {
				BlockPos _bpos = BlockPos.containing(x, y, z);
				// The menu is tied to the clicked block position so the config screen edits that
				// block.
				ForgeMenuHelper.openBlockMenu(_ent, _bpos, Component.literal("Effectzoneconfig"), EffectzoneconfigMenu::new);
			}
		}
	}
}
