package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.TPT1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Teleport block settings for the twig wrench: sliders "dx", "dy", "dz" (-8 to 8 blocks from the
 * block), mirrored with TPT1Menu as element type 2, and the target line of ChangevaluetpProcedure.
 */
public class TPT1Screen extends AbstractTPScreen<TPT1Menu> {
	public TPT1Screen(TPT1Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "tpt_1");
	}
}
