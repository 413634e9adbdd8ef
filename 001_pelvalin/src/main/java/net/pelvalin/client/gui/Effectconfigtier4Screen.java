package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier4Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings for the arcane wrench: a duration slider "Time2" (1 to 45 seconds), a level
 * slider "Level2" (1 to 4) and a "particle" checkbox, mirrored with Effectconfigtier4Menu as
 * element types 2 and 1.
 */
public class Effectconfigtier4Screen extends AbstractEffectconfigScreen<Effectconfigtier4Menu> {
	public Effectconfigtier4Screen(Effectconfigtier4Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "effectconfigtier_4", true);
	}
}
