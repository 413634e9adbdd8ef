package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Modular slime block settings opened with the modifier: the bounce elasticity "callback", up to
 * 2.0. Closing it runs SlimecostprocedureProcedure.
 */
public class SlimecreaMenu extends AbstractSlimeMenu {
	public SlimecreaMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.SLIMECREA.get(), id, inv, extraData, 2.0D);
	}
}
