package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Slime pad settings opened with the palebone wrench: forward push "propv" and upward push
 * "propy", each up to 1.5. Closing it saves them on the block (SlimepadcostprocedureProcedure).
 */
public class SPT2Menu extends AbstractSPMenu {
	public SPT2Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.SPT_2.get(), id, inv, extraData, 1.5D);
	}
}
