package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SlimecreaMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Modular slime block settings for the modifier: one slider "callback" for the bounce elasticity
 * (0.05 to 2.0), mirrored with SlimecreaMenu as element type 2.
 */
public class SlimecreaScreen extends AbstractSlimeScreen<SlimecreaMenu> {
	public SlimecreaScreen(SlimecreaMenu container, Inventory inventory, Component text) {
		super(container, inventory, text, "slimecrea");
	}
}
