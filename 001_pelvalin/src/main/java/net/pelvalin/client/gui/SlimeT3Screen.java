package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SlimeT3Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Modular slime block settings for the smelted iron wrench: one slider "callback" for the bounce
 * elasticity (0.05 to 1.0), mirrored with SlimeT3Menu as element type 2.
 */
public class SlimeT3Screen extends AbstractSlimeScreen<SlimeT3Menu> {
	public SlimeT3Screen(SlimeT3Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "slime_t_3");
	}
}
