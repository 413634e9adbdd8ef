package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Trampoline panel opened with the smelted iron wrench. The block has no stored settings, so the
 * panel only shows its title and closing it saves nothing.
 */
public class TrampoT3Menu extends AbstractPanelMenu {
	public TrampoT3Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.TRAMPO_T_3.get(), id, inv, extraData);
	}
}
