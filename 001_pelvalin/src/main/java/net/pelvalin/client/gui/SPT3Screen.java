package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SPT3Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Slime pad settings for the smelted iron wrench: sliders "propv" (forward push) and "propy"
 * (upward push), 0 to 2.0, mirrored with SPT3Menu as element type 2.
 */
public class SPT3Screen extends AbstractSPScreen<SPT3Menu> {
	public SPT3Screen(SPT3Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "spt_3");
	}
}
