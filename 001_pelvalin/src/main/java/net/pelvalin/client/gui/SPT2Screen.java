package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SPT2Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Slime pad settings for the palebone wrench: sliders "propv" (forward push) and "propy" (upward
 * push), 0 to 1.5, mirrored with SPT2Menu as element type 2.
 */
public class SPT2Screen extends AbstractSPScreen<SPT2Menu> {
	public SPT2Screen(SPT2Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "spt_2");
	}
}
