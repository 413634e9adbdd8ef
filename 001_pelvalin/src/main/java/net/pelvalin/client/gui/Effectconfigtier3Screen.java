package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier3Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings for the smelted iron wrench: a duration slider "Time2" (1 to 30 seconds), a
 * level slider "Level2" (1 to 3) and a "particle" checkbox, mirrored with Effectconfigtier3Menu as
 * element types 2 and 1.
 */
public class Effectconfigtier3Screen extends AbstractEffectconfigScreen<Effectconfigtier3Menu> {
	public Effectconfigtier3Screen(Effectconfigtier3Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "effectconfigtier_3", true);
	}
}
