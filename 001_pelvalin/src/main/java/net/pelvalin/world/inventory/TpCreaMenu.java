package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Teleport block settings opened with the modifier: the target as offsets dx, dy, dz from the
 * block, each within 64 blocks. Closing it saves the target (TpcostprocedureProcedure).
 */
public class TpCreaMenu extends AbstractTPMenu {
	public TpCreaMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.TP_CREA.get(), id, inv, extraData, 64.0D);
	}
}
