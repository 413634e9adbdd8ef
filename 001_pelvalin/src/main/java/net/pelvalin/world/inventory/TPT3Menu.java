package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Teleport block settings opened with the smelted iron wrench: the target as offsets dx, dy, dz
 * from the block, each within 24 blocks. Closing it saves the target (TpcostprocedureProcedure).
 */
public class TPT3Menu extends AbstractTPMenu {
	public TPT3Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.TPT_3.get(), id, inv, extraData, 24.0D);
	}
}
