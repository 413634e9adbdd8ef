package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SlimeT1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Modular slime block settings for the twig wrench: one slider "callback" for the bounce
 * elasticity (0.05 to 0.6), mirrored with SlimeT1Menu as element type 2.
 */
public class SlimeT1Screen extends AbstractSlimeScreen<SlimeT1Menu> {
	public SlimeT1Screen(SlimeT1Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "slime_t_1");
	}
}
