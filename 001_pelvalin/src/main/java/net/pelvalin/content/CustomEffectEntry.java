package net.pelvalin.content;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * One custom effect: its effect block (place profile, tier, max level), the potion made from the
 * ingredient, and the duration and amplifier of its four orb tiers.
 */
public record CustomEffectEntry(String id, DeferredHolder<MobEffect, MobEffect> effect, PlaceProfile blockPlaceProfile,
		EffectBlockTier blockTier, int maxBlockLevel, int potionDurationTicks, int potionAmplifier, Item ingredient,
		int orbCommonDuration, int orbCommonAmplifier, int orbUncommonDuration, int orbUncommonAmplifier,
		int orbRareDuration, int orbRareAmplifier, int orbEpicDuration, int orbEpicAmplifier) {

	/**
	 * Registry path of the effect block, e.g. "dizzy_effect_block".
	 */
	public String blockId() {
		return id + "_effect_block";
	}

	/**
	 * Registry path of one orb tier ("common", "uncommon", "rare" or "epic"), e.g.
	 * "dizzy_orb_common". It must contain "orb" for orb use to be recognised.
	 */
	public String orbId(String tier) {
		return id + "_orb_" + tier;
	}
}
