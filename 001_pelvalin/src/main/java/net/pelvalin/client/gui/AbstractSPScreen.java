package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.AbstractSPMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Slime pad settings: sliders "propv" (forward push) and "propy" (upward push), 0 to the menu's
 * cap in steps of 0.1, mirrored with the menu as element type 2. Texture and texts are named after
 * the screen.
 */
public abstract class AbstractSPScreen<T extends AbstractSPMenu> extends AbstractPushScreen<T> {
	protected AbstractSPScreen(T container, Inventory inventory, Component text, String name) {
		super(container, inventory, text, name, 0.1, 1);
	}
}
