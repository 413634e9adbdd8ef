package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SlimeT2Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Modular slime block settings for the palebone wrench: one slider "callback" for the bounce
 * elasticity (0.05 to 0.8), mirrored with SlimeT2Menu as element type 2.
 */
public class SlimeT2Screen extends AbstractSlimeScreen<SlimeT2Menu> {
	public SlimeT2Screen(SlimeT2Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "slime_t_2");
	}
}
