package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SlimeT5Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Modular slime block settings for the magical wrench: one slider "callback" for the bounce
 * elasticity (0.05 to 1.5), mirrored with SlimeT5Menu as element type 2.
 */
public class SlimeT5Screen extends AbstractSlimeScreen<SlimeT5Menu> {
	public SlimeT5Screen(SlimeT5Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "slime_t_5");
	}
}
