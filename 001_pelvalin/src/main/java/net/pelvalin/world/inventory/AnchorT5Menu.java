package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Anchor settings opened with the magical wrench: forward push "propv" and upward push "propy",
 * each up to 16. Closing it saves them on the block (AnchorcostprocedureProcedure).
 */
public class AnchorT5Menu extends AbstractAnchorMenu {
	public AnchorT5Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.ANCHOR_T_5.get(), id, inv, extraData, 16.0D);
	}
}
