package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SPT1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Slime pad settings for the twig wrench: sliders "propv" (forward push) and "propy" (upward
 * push), 0 to 1.0, mirrored with SPT1Menu as element type 2.
 */
public class SPT1Screen extends AbstractSPScreen<SPT1Menu> {
	public SPT1Screen(SPT1Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "spt_1");
	}
}
