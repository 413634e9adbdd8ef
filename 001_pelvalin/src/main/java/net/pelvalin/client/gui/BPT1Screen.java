package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.BPT1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Boost pad panel for the twig wrench. The block has nothing to set, so only the title is shown.
 */
public class BPT1Screen extends AbstractPanelScreen<BPT1Menu> {
	public BPT1Screen(BPT1Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "bpt_1");
	}
}
