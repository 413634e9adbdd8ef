package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier2Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings for the palebone wrench: a duration slider "Time2" (1 to 20 seconds), a
 * level slider "Level2" (1 to 2) and a "particle" checkbox, mirrored with Effectconfigtier2Menu as
 * element types 2 and 1.
 */
public class Effectconfigtier2Screen extends AbstractEffectconfigScreen<Effectconfigtier2Menu> {
	public Effectconfigtier2Screen(Effectconfigtier2Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "effectconfigtier_2", true);
	}
}
