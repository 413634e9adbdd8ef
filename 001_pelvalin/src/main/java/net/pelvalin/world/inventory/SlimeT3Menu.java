package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Modular slime block settings opened with the smelted iron wrench: the bounce elasticity
 * "callback", up to 1.0. Closing it runs SlimecostprocedureProcedure.
 */
public class SlimeT3Menu extends AbstractSlimeMenu {
	public SlimeT3Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.SLIME_T_3.get(), id, inv, extraData, 1.0D);
	}
}
