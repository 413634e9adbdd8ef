package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Slime pad settings opened with the magical wrench: forward push "propv" and upward push "propy",
 * each up to 3.0. Closing it saves them on the block (SlimepadcostprocedureProcedure).
 */
public class SPT5Menu extends AbstractSPMenu {
	public SPT5Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.SPT_5.get(), id, inv, extraData, 3.0D);
	}
}
