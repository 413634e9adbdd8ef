package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Anchor settings opened with the twig wrench: forward push "propv" and upward push "propy", each
 * up to 4. Closing it saves them on the block (AnchorcostprocedureProcedure).
 */
public class AnchorT1Menu extends AbstractAnchorMenu {
	public AnchorT1Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.ANCHOR_T_1.get(), id, inv, extraData, 4.0D);
	}
}
