package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.BPT5Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Boost pad panel for the magical wrench. The block has nothing to set, so only the title is
 * shown.
 */
public class BPT5Screen extends AbstractPanelScreen<BPT5Menu> {
	public BPT5Screen(BPT5Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "bpt_5");
	}
}
