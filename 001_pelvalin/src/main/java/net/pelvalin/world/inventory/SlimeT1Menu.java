package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Modular slime block settings opened with the twig wrench: the bounce elasticity "callback", up
 * to 0.6. Closing it runs SlimecostprocedureProcedure.
 */
public class SlimeT1Menu extends AbstractSlimeMenu {
	public SlimeT1Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.SLIME_T_1.get(), id, inv, extraData, 0.6D);
	}
}
