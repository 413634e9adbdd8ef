package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.BPCreaMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Boost pad panel for the modifier. The block has nothing to set, so only the title is shown.
 */
public class BPCreaScreen extends AbstractPanelScreen<BPCreaMenu> {
	public BPCreaScreen(BPCreaMenu container, Inventory inventory, Component text) {
		super(container, inventory, text, "bpcrea");
	}
}
