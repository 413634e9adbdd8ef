package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.BPT2Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Boost pad panel for the palebone wrench. The block has nothing to set, so only the title is
 * shown.
 */
public class BPT2Screen extends AbstractPanelScreen<BPT2Menu> {
	public BPT2Screen(BPT2Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "bpt_2");
	}
}
