package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Modular slime block settings opened with the arcane wrench: the bounce elasticity "callback", up
 * to 1.2. Closing it runs SlimecostprocedureProcedure.
 */
public class SlimeT4Menu extends AbstractSlimeMenu {
	public SlimeT4Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.SLIME_T_4.get(), id, inv, extraData, 1.2D);
	}
}
