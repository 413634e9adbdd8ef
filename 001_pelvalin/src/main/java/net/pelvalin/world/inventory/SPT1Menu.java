package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Slime pad settings opened with the twig wrench: forward push "propv" and upward push "propy",
 * each up to 1.0. Closing it saves them on the block (SlimepadcostprocedureProcedure).
 */
public class SPT1Menu extends AbstractSPMenu {
	public SPT1Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.SPT_1.get(), id, inv, extraData, 1.0D);
	}
}
