package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.TPT3Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Teleport block settings for the smelted iron wrench: sliders "dx", "dy", "dz" (-24 to 24 blocks
 * from the block), mirrored with TPT3Menu as element type 2, and the target line of
 * ChangevaluetpProcedure.
 */
public class TPT3Screen extends AbstractTPScreen<TPT3Menu> {
	public TPT3Screen(TPT3Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "tpt_3");
	}
}
