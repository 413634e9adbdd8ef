package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.EffectconfigR1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect pad settings for the modifier: a duration slider "Time2" (1 to 300 seconds), the level
 * fixed at 1 and a "particle" checkbox, mirrored with EffectconfigR1Menu as element types 2 and 1.
 */
public class EffectconfigR1Screen extends AbstractEffectconfigScreen<EffectconfigR1Menu> {
	public EffectconfigR1Screen(EffectconfigR1Menu container, Inventory inventory, Component text) {
		super(container, inventory, text, "effectconfig_r_1", false);
	}
}
