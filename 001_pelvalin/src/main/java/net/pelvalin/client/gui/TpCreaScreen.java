package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.TpCreaMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Teleport block settings for the modifier: sliders "dx", "dy", "dz" (-64 to 64 blocks from the
 * block), mirrored with TpCreaMenu as element type 2, and the target line of
 * ChangevaluetpProcedure.
 */
public class TpCreaScreen extends AbstractTPScreen<TpCreaMenu> {
	public TpCreaScreen(TpCreaMenu container, Inventory inventory, Component text) {
		super(container, inventory, text, "tp_crea");
	}
}
