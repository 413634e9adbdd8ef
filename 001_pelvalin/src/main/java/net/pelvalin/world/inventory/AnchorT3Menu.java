package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Anchor settings opened with the smelted iron wrench: forward push "propv" and upward push
 * "propy", each up to 8. Closing it saves them on the block (AnchorcostprocedureProcedure).
 */
public class AnchorT3Menu extends AbstractAnchorMenu {
	public AnchorT3Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.ANCHOR_T_3.get(), id, inv, extraData, 8.0D);
	}
}
