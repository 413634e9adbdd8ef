package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.TPT4Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Teleport block settings for the arcane wrench: sliders "dx", "dy", "dz" (-32 to 32 blocks from
 * the block), mirrored with TPT4Menu as element type 2, and the target line of
 * ChangevaluetpProcedure.
 */
public class TPT4Screen extends AbstractTPScreen<TPT4Menu> {
	public TPT4Screen(TPT4Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "tpt_4");
	}
}
