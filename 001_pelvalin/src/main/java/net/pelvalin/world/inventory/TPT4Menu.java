package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Teleport block settings opened with the arcane wrench: the target as offsets dx, dy, dz from the
 * block, each within 32 blocks. Closing it saves the target (TpcostprocedureProcedure).
 */
public class TPT4Menu extends AbstractTPMenu {
	public TPT4Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.TPT_4.get(), id, inv, extraData, 32.0D);
	}
}
