package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.AnchorT4Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Anchor settings for the arcane wrench: sliders "propv" (forward push) and "propy" (upward push),
 * 0 to 12, mirrored with AnchorT4Menu as element type 2.
 */
public class AnchorT4Screen extends AbstractAnchorScreen<AnchorT4Menu> {
	public AnchorT4Screen(AnchorT4Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "anchor_t_4");
	}
}
