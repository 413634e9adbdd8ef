package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Slime pad settings opened with the arcane wrench: forward push "propv" and upward push "propy",
 * each up to 2.5. Closing it saves them on the block (SlimepadcostprocedureProcedure).
 */
public class SPT4Menu extends AbstractSPMenu {
	public SPT4Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.SPT_4.get(), id, inv, extraData, 2.5D);
	}
}
