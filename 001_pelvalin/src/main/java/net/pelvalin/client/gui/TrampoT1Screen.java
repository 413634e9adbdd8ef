package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.TrampoT1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Trampoline panel for the twig wrench. The block has nothing to set, so only the title is shown.
 */
public class TrampoT1Screen extends AbstractPanelScreen<TrampoT1Menu> {
	public TrampoT1Screen(TrampoT1Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "trampo_t_1");
	}
}
