package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.AnchorT2Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Anchor settings for the palebone wrench: sliders "propv" (forward push) and "propy" (upward
 * push), 0 to 6, mirrored with AnchorT2Menu as element type 2.
 */
public class AnchorT2Screen extends AbstractAnchorScreen<AnchorT2Menu> {
	public AnchorT2Screen(AnchorT2Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "anchor_t_2");
	}
}
