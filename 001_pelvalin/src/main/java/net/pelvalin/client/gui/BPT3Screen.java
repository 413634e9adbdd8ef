package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.BPT3Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Boost pad panel for the smelted iron wrench. The block has nothing to set, so only the title is
 * shown.
 */
public class BPT3Screen extends AbstractPanelScreen<BPT3Menu> {
	public BPT3Screen(BPT3Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "bpt_3");
	}
}
