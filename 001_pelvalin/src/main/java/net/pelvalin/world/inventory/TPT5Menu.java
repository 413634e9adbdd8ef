package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Teleport block settings opened with the magical wrench: the target as offsets dx, dy, dz from
 * the block, each within 48 blocks. Closing it saves the target (TpcostprocedureProcedure).
 */
public class TPT5Menu extends AbstractTPMenu {
	public TPT5Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.TPT_5.get(), id, inv, extraData, 48.0D);
	}
}
