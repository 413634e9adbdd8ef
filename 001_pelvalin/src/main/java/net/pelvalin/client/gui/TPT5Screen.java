package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.TPT5Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Teleport block settings for the magical wrench: sliders "dx", "dy", "dz" (-48 to 48 blocks from
 * the block), mirrored with TPT5Menu as element type 2, and the target line of
 * ChangevaluetpProcedure.
 */
public class TPT5Screen extends AbstractTPScreen<TPT5Menu> {
	public TPT5Screen(TPT5Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "tpt_5");
	}
}
