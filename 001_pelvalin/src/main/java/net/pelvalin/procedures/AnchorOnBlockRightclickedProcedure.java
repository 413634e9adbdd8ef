/*
 * Handles a right-click on an anchor block and chooses a configuration menu from the item in the
 * clicker's main hand. The modifier item opens the creative menu, and each of the five wrenches
 * opens its own tier menu, 1 to 5. Menus open only for a server player, at the clicked block
 * position. With any other item or an empty hand, a sneaking clicker instead sees the block
 * entity's "propv" and "propy" values in the action bar. That readout is sent as a title command
 * run in the clicker's name.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.util.ForgeMenuHelper;
import net.pelvalin.world.inventory.AnchorCreaMenu;
import net.pelvalin.world.inventory.AnchorT1Menu;
import net.pelvalin.world.inventory.AnchorT2Menu;
import net.pelvalin.world.inventory.AnchorT3Menu;
import net.pelvalin.world.inventory.AnchorT4Menu;
import net.pelvalin.world.inventory.AnchorT5Menu;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

public class AnchorOnBlockRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Non-living entities are compared through ItemStack.EMPTY's item, which matches none of
		// the tool items, so they fall through to the final branch.
		if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get()) {
			if (entity instanceof ServerPlayer player) {
				BlockPos pos = BlockPos.containing(x, y, z);
				// The literal string becomes the menu title, and the constructor reference builds
				// the matching menu type.
				ForgeMenuHelper.openBlockMenu(player, pos, Component.literal("AnchorCrea"), AnchorCreaMenu::new);
			}
		} else if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.TWIG_WRENCH.get()) {
			if (entity instanceof ServerPlayer player) {
				BlockPos pos = BlockPos.containing(x, y, z);
				ForgeMenuHelper.openBlockMenu(player, pos, Component.literal("AnchorT1"), AnchorT1Menu::new);
			}
		} else if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.PALEBONE_WRENCH.get()) {
			if (entity instanceof ServerPlayer player) {
				BlockPos pos = BlockPos.containing(x, y, z);
				ForgeMenuHelper.openBlockMenu(player, pos, Component.literal("AnchorT2"), AnchorT2Menu::new);
			}
		} else if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.SMELTED_IRON_WRENCH.get()) {
			if (entity instanceof ServerPlayer player) {
				BlockPos pos = BlockPos.containing(x, y, z);
				ForgeMenuHelper.openBlockMenu(player, pos, Component.literal("AnchorT3"), AnchorT3Menu::new);
			}
		} else if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.ARCANE_WRENCH.get()) {
			if (entity instanceof ServerPlayer player) {
				BlockPos pos = BlockPos.containing(x, y, z);
				ForgeMenuHelper.openBlockMenu(player, pos, Component.literal("AnchorT4"), AnchorT4Menu::new);
			}
		} else if ((entity instanceof LivingEntity _ent ? _ent.getMainHandItem() : ItemStack.EMPTY).getItem() == BlockEffectModItems.MAGICAL_WRENCH.get()) {
			if (entity instanceof ServerPlayer player) {
				BlockPos pos = BlockPos.containing(x, y, z);
				ForgeMenuHelper.openBlockMenu(player, pos, Component.literal("AnchorT5"), AnchorT5Menu::new);
			}
		} else {
			// Only a sneaking clicker gets the readout; a non-sneaking click with a non-tool item
			// does nothing.
			if (entity.isShiftKeyDown()) {
				Entity _ent = entity;
				// The command runs only on the server, at permission level 4, with the entity as
				// executor so "@s" targets the clicker. propv is floored, and because Math.floor
				// returns a double it prints as 2.0 for 2.7. propy is rounded to a long, so 2.5
				// prints as 3.
				if (!_ent.level().isClientSide() && _ent.getServer() != null)
					_ent.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, _ent.position(), _ent.getRotationVector(), _ent.level() instanceof ServerLevel ? (ServerLevel) _ent.level() : null, 4,
							_ent.getName().getString(), _ent.getDisplayName(), _ent.level().getServer(), _ent), "title @s actionbar [{\"text\": \"→ : \",\"color\":\"red\"},{\"text\": \""
							+ Math.floor(getBlockNBTNumber(world, BlockPos.containing(x, y, z), "propv")) + " \",\"color\":\"white\"},{\"text\":\" ↑ : \",\"color\":\"green\"},{\"text\":\""
							+ Math.round(getBlockNBTNumber(world, BlockPos.containing(x, y, z), "propy")) + "\",\"color\":\"white\"}]");
			}
		}
	}

	/**
	 * Returns -1 when there is no block entity at the position and 0 when the key is missing from
	 * its persistent data, so a readout of -1.0 and -1 means no block entity was found.
	 */
	private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
        BlockEntity blockEntity = world.getBlockEntity(pos);
        return blockEntity != null ? blockEntity.getPersistentData().getDoubleOr(tag, 0) : (double) -1;
    }
}
