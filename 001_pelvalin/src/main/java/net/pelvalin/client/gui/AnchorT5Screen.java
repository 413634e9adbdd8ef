package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.AnchorT5Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Anchor settings for the magical wrench: sliders "propv" (forward push) and "propy" (upward
 * push), 0 to 16, mirrored with AnchorT5Menu as element type 2.
 */
public class AnchorT5Screen extends AbstractAnchorScreen<AnchorT5Menu> {
	public AnchorT5Screen(AnchorT5Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "anchor_t_5");
	}
}
