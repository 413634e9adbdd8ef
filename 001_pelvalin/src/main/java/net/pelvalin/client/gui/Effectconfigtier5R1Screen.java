package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier5R1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings for the magical wrench: a duration slider "Time2" (1 to 60 seconds), the
 * level fixed at 1 and a "particle" checkbox, mirrored with Effectconfigtier5R1Menu as element
 * types 2 and 1.
 */
public class Effectconfigtier5R1Screen extends AbstractEffectconfigScreen<Effectconfigtier5R1Menu> {
	public Effectconfigtier5R1Screen(Effectconfigtier5R1Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "effectconfigtier_5_r_1", false);
	}
}
