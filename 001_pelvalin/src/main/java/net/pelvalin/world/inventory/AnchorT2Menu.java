package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Anchor settings opened with the palebone wrench: forward push "propv" and upward push "propy",
 * each up to 6. Closing it saves them on the block (AnchorcostprocedureProcedure).
 */
public class AnchorT2Menu extends AbstractAnchorMenu {
	public AnchorT2Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.ANCHOR_T_2.get(), id, inv, extraData, 6.0D);
	}
}
