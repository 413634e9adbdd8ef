package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SlimeT4Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Modular slime block settings for the arcane wrench: one slider "callback" for the bounce
 * elasticity (0.05 to 1.2), mirrored with SlimeT4Menu as element type 2.
 */
public class SlimeT4Screen extends AbstractSlimeScreen<SlimeT4Menu> {
	public SlimeT4Screen(SlimeT4Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "slime_t_4");
	}
}
