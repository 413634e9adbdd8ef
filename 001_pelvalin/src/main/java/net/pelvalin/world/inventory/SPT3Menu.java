package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Slime pad settings opened with the smelted iron wrench: forward push "propv" and upward push
 * "propy", each up to 2.0. Closing it saves them on the block (SlimepadcostprocedureProcedure).
 */
public class SPT3Menu extends AbstractSPMenu {
	public SPT3Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.SPT_3.get(), id, inv, extraData, 2.0D);
	}
}
