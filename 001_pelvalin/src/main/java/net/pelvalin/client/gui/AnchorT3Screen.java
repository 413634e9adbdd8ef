package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.AnchorT3Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Anchor settings for the smelted iron wrench: sliders "propv" (forward push) and "propy" (upward
 * push), 0 to 8, mirrored with AnchorT3Menu as element type 2.
 */
public class AnchorT3Screen extends AbstractAnchorScreen<AnchorT3Menu> {
	public AnchorT3Screen(AnchorT3Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "anchor_t_3");
	}
}
