package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier5R4Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings for the magical wrench: a duration slider "Time2" (1 to 60 seconds), a level
 * slider "Level2" (1 to 4) and a "particle" checkbox, mirrored with Effectconfigtier5R4Menu as
 * element types 2 and 1.
 */
public class Effectconfigtier5R4Screen extends AbstractEffectconfigScreen<Effectconfigtier5R4Menu> {
	public Effectconfigtier5R4Screen(Effectconfigtier5R4Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "effectconfigtier_5_r_4", true);
	}
}
