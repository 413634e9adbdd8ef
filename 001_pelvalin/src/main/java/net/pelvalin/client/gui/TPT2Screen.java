package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.TPT2Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Teleport block settings for the palebone wrench: sliders "dx", "dy", "dz" (-16 to 16 blocks from
 * the block), mirrored with TPT2Menu as element type 2, and the target line of
 * ChangevaluetpProcedure.
 */
public class TPT2Screen extends AbstractTPScreen<TPT2Menu> {
	public TPT2Screen(TPT2Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "tpt_2");
	}
}
