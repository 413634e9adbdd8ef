package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.AbstractAnchorMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Anchor settings: sliders "propv" (forward push) and "propy" (upward push), 0 to the menu's
 * cap in whole steps, mirrored with the menu as element type 2. Texture and texts are named after
 * the screen.
 */
public abstract class AbstractAnchorScreen<T extends AbstractAnchorMenu> extends AbstractPushScreen<T> {
	protected AbstractAnchorScreen(T container, Inventory inventory, Component text, String name) {
		super(container, inventory, text, name, 1, 0);
	}
}
