package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Anchor settings opened with the modifier: forward push "propv" and upward push "propy", each up
 * to 20. Closing it saves them on the block (AnchorcostprocedureProcedure).
 */
public class AnchorCreaMenu extends AbstractAnchorMenu {
	public AnchorCreaMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.ANCHOR_CREA.get(), id, inv, extraData, 20.0D);
	}
}
