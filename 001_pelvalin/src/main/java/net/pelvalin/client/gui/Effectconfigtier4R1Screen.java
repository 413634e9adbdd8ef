package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier4R1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings for the arcane wrench: a duration slider "Time2" (1 to 45 seconds), the
 * level fixed at 1 and a "particle" checkbox, mirrored with Effectconfigtier4R1Menu as element
 * types 2 and 1.
 */
public class Effectconfigtier4R1Screen extends AbstractEffectconfigScreen<Effectconfigtier4R1Menu> {
	public Effectconfigtier4R1Screen(Effectconfigtier4R1Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "effectconfigtier_4_r_1", false);
	}
}
