package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Teleport block settings opened with the palebone wrench: the target as offsets dx, dy, dz from
 * the block, each within 16 blocks. Closing it saves the target (TpcostprocedureProcedure).
 */
public class TPT2Menu extends AbstractTPMenu {
	public TPT2Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.TPT_2.get(), id, inv, extraData, 16.0D);
	}
}
