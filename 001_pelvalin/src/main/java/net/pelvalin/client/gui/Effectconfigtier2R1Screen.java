package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier2R1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings for the palebone wrench: a duration slider "Time2" (1 to 20 seconds), the
 * level fixed at 1 and a "particle" checkbox, mirrored with Effectconfigtier2R1Menu as element
 * types 2 and 1.
 */
public class Effectconfigtier2R1Screen extends AbstractEffectconfigScreen<Effectconfigtier2R1Menu> {
	public Effectconfigtier2R1Screen(Effectconfigtier2R1Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "effectconfigtier_2_r_1", false);
	}
}
