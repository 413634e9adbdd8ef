package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.EffectconfigMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings for the modifier: a duration slider "Time2" (1 to 300 seconds), a level
 * slider "Level2" (1 to 5) and a "particle" checkbox, mirrored with EffectconfigMenu as element
 * types 2 and 1.
 */
public class EffectconfigScreen extends AbstractEffectconfigScreen<EffectconfigMenu> {
	public EffectconfigScreen(EffectconfigMenu container, Inventory inventory, Component text) {
		super(container, inventory, text, "effectconfig", true);
	}
}
