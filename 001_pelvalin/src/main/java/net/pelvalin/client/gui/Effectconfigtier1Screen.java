package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings for the twig wrench: a duration slider "Time2" (1 to 10 seconds), the level
 * fixed at 1 and a "particle" checkbox, mirrored with Effectconfigtier1Menu as element types 2 and
 * 1.
 */
public class Effectconfigtier1Screen extends AbstractEffectconfigScreen<Effectconfigtier1Menu> {
	public Effectconfigtier1Screen(Effectconfigtier1Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "effectconfigtier_1", false);
	}
}
