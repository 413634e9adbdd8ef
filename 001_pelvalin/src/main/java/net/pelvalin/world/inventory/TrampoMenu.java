package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Trampoline panel opened with the modifier. The block has no stored settings, so the panel only
 * shows its title and closing it saves nothing.
 */
public class TrampoMenu extends AbstractPanelMenu {
	public TrampoMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.TRAMPO.get(), id, inv, extraData);
	}
}
