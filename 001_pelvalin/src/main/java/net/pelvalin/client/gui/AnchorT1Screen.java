package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.AnchorT1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Anchor settings for the twig wrench: sliders "propv" (forward push) and "propy" (upward push), 0
 * to 4, mirrored with AnchorT1Menu as element type 2.
 */
public class AnchorT1Screen extends AbstractAnchorScreen<AnchorT1Menu> {
	public AnchorT1Screen(AnchorT1Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "anchor_t_1");
	}
}
