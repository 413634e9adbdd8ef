package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Anchor settings opened with the arcane wrench: forward push "propv" and upward push "propy",
 * each up to 12. Closing it saves them on the block (AnchorcostprocedureProcedure).
 */
public class AnchorT4Menu extends AbstractAnchorMenu {
	public AnchorT4Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.ANCHOR_T_4.get(), id, inv, extraData, 12.0D);
	}
}
