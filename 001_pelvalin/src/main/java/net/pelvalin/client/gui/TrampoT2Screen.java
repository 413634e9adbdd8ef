package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.TrampoT2Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Trampoline panel for the palebone wrench. The block has nothing to set, so only the title is
 * shown.
 */
public class TrampoT2Screen extends AbstractPanelScreen<TrampoT2Menu> {
	public TrampoT2Screen(TrampoT2Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "trampo_t_2");
	}
}
