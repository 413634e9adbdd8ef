package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SPT5Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Slime pad settings for the magical wrench: sliders "propv" (forward push) and "propy" (upward
 * push), 0 to 3.0, mirrored with SPT5Menu as element type 2.
 */
public class SPT5Screen extends AbstractSPScreen<SPT5Menu> {
	public SPT5Screen(SPT5Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "spt_5");
	}
}
