package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.TrampoT3Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Trampoline panel for the smelted iron wrench. The block has nothing to set, so only the title is
 * shown.
 */
public class TrampoT3Screen extends AbstractPanelScreen<TrampoT3Menu> {
	public TrampoT3Screen(TrampoT3Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "trampo_t_3");
	}
}
