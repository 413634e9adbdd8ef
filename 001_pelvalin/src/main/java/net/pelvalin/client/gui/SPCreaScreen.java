package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SPCreaMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Slime pad settings for the modifier: sliders "propv" (forward push) and "propy" (upward push), 0
 * to 4.0, mirrored with SPCreaMenu as element type 2.
 */
public class SPCreaScreen extends AbstractSPScreen<SPCreaMenu> {
	public SPCreaScreen(SPCreaMenu container, Inventory inventory, Component text) {
		super(container, inventory, text, "spcrea");
	}
}
