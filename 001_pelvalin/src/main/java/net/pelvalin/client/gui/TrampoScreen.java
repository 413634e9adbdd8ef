package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.TrampoMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Trampoline panel for the modifier. The block has nothing to set, so only the title is shown.
 */
public class TrampoScreen extends AbstractPanelScreen<TrampoMenu> {
	public TrampoScreen(TrampoMenu container, Inventory inventory, Component text) {
		super(container, inventory, text, "trampo");
	}
}
