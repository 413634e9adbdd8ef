package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.TrampoT4Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Trampoline panel for the arcane wrench. The block has nothing to set, so only the title is
 * shown.
 */
public class TrampoT4Screen extends AbstractPanelScreen<TrampoT4Menu> {
	public TrampoT4Screen(TrampoT4Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "trampo_t_4");
	}
}
