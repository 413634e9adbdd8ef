package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier4R2Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings for the arcane wrench: a duration slider "Time2" (1 to 45 seconds), a level
 * slider "Level2" (1 to 2) and a "particle" checkbox, mirrored with Effectconfigtier4R2Menu as
 * element types 2 and 1.
 */
public class Effectconfigtier4R2Screen extends AbstractEffectconfigScreen<Effectconfigtier4R2Menu> {
	public Effectconfigtier4R2Screen(Effectconfigtier4R2Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "effectconfigtier_4_r_2", true);
	}
}
