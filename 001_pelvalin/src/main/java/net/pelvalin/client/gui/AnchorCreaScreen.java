package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.AnchorCreaMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Anchor settings for the modifier: sliders "propv" (forward push) and "propy" (upward push), 0 to
 * 20, mirrored with AnchorCreaMenu as element type 2.
 */
public class AnchorCreaScreen extends AbstractAnchorScreen<AnchorCreaMenu> {
	public AnchorCreaScreen(AnchorCreaMenu container, Inventory inventory, Component text) {
		super(container, inventory, text, "anchor_crea");
	}
}
