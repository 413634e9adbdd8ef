package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Modular slime block settings opened with the palebone wrench: the bounce elasticity "callback",
 * up to 0.8. Closing it runs SlimecostprocedureProcedure.
 */
public class SlimeT2Menu extends AbstractSlimeMenu {
	public SlimeT2Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.SLIME_T_2.get(), id, inv, extraData, 0.8D);
	}
}
