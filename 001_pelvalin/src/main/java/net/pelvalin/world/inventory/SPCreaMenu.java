package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Slime pad settings opened with the modifier: forward push "propv" and upward push "propy", each
 * up to 4.0. Closing it saves them on the block (SlimepadcostprocedureProcedure).
 */
public class SPCreaMenu extends AbstractSPMenu {
	public SPCreaMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.SPCREA.get(), id, inv, extraData, 4.0D);
	}
}
