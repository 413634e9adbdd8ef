package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.TrampoT5Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Trampoline panel for the magical wrench. The block has nothing to set, so only the title is
 * shown.
 */
public class TrampoT5Screen extends AbstractPanelScreen<TrampoT5Menu> {
	public TrampoT5Screen(TrampoT5Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "trampo_t_5");
	}
}
