/*
 * Builds resource locations in the block_effect namespace from a given path, for use as
 * attribute-modifier IDs.
 */
package net.pelvalin.potion;

import net.minecraft.resources.ResourceLocation;

public final class EffectModifierIds {
	private EffectModifierIds() {
	}

	public static ResourceLocation id(String suffix) {
		return ResourceLocation.fromNamespaceAndPath("block_effect", suffix);
	}
}
