package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Boost pad panel opened with the modifier. The block has no stored settings, so the panel only
 * shows its title and closing it saves nothing.
 */
public class BPCreaMenu extends AbstractPanelMenu {
	public BPCreaMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.BPCREA.get(), id, inv, extraData);
	}
}
