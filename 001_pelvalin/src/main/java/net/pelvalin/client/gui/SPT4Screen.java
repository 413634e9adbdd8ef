package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SPT4Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Slime pad settings for the arcane wrench: sliders "propv" (forward push) and "propy" (upward
 * push), 0 to 2.5, mirrored with SPT4Menu as element type 2.
 */
public class SPT4Screen extends AbstractSPScreen<SPT4Menu> {
	public SPT4Screen(SPT4Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "spt_4");
	}
}
