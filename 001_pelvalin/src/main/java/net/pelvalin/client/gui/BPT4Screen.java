package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.BPT4Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Boost pad panel for the arcane wrench. The block has nothing to set, so only the title is shown.
 */
public class BPT4Screen extends AbstractPanelScreen<BPT4Menu> {
	public BPT4Screen(BPT4Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "bpt_4");
	}
}
