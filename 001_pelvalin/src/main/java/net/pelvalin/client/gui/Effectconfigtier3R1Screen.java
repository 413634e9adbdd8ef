package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier3R1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings for the smelted iron wrench: a duration slider "Time2" (1 to 30 seconds),
 * the level fixed at 1 and a "particle" checkbox, mirrored with Effectconfigtier3R1Menu as element
 * types 2 and 1.
 */
public class Effectconfigtier3R1Screen extends AbstractEffectconfigScreen<Effectconfigtier3R1Menu> {
	public Effectconfigtier3R1Screen(Effectconfigtier3R1Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "effectconfigtier_3_r_1", false);
	}
}
