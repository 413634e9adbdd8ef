package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier5Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings for the magical wrench: a duration slider "Time2" (1 to 60 seconds), a level
 * slider "Level2" (1 to 5) and a "particle" checkbox, mirrored with Effectconfigtier5Menu as
 * element types 2 and 1.
 */
public class Effectconfigtier5Screen extends AbstractEffectconfigScreen<Effectconfigtier5Menu> {
	public Effectconfigtier5Screen(Effectconfigtier5Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "effectconfigtier_5", true);
	}
}
