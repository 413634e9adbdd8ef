package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Modular slime block settings opened with the magical wrench: the bounce elasticity "callback",
 * up to 1.5. Closing it runs SlimecostprocedureProcedure.
 */
public class SlimeT5Menu extends AbstractSlimeMenu {
	public SlimeT5Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.SLIME_T_5.get(), id, inv, extraData, 1.5D);
	}
}
