package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Teleport block settings opened with the twig wrench: the target as offsets dx, dy, dz from the
 * block, each within 8 blocks. Closing it saves the target (TpcostprocedureProcedure).
 */
public class TPT1Menu extends AbstractTPMenu {
	public TPT1Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.TPT_1.get(), id, inv, extraData, 8.0D);
	}
}
