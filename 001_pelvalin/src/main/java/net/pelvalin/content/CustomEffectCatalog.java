/*
 * Fixed table that pairs each custom effect block with its effect, tier, placement profile and
 * limits. Each row also carries a potion duration and amplifier, a brewing-style ingredient item,
 * and four duration/amplifier pairs. Rows are built through one helper that only reorders
 * arguments into CustomEffectEntry's constructor.
 */
package net.pelvalin.content;

import java.util.List;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.registries.DeferredHolder;

/** Default wiring for custom block effects. */
public final class CustomEffectCatalog {
	/**
	 * List.of makes the table immutable, and declaration order is kept. landing_touch sits last
	 * under a second Uncommon heading, so rows are not strictly grouped by tier. In most rows each
	 * pair's duration doubles, as in dizzy: 300, 600, 1200, 2400. Rows with maxBlockLevel 1 use
	 * amplifier 0 in every pair. Ingredients are shared: FEATHER appears for low_drag and
	 * landing_touch, and ENDER_EYE for third_person and fifth_person.
	 */
	public static final List<CustomEffectEntry> ENTRIES = List.of(
			// Common
			entry("dizzy", BlockEffectModMobEffects.DIZZY, EffectBlockTier.COMMON, PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.SPIDER_EYE, 300, 0, 600, 1, 1200, 2, 2400, 4),
			entry("sneeze", BlockEffectModMobEffects.SNEEZE, EffectBlockTier.COMMON, PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.GHAST_TEAR, 300, 0, 600, 1, 1200, 2, 2400, 4),
			entry("hiccup", BlockEffectModMobEffects.HICCUP, EffectBlockTier.COMMON, PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.RABBIT_FOOT, 300, 0, 600, 1, 1200, 2, 2400, 4),
			entry("heavy_breath", BlockEffectModMobEffects.HEAVY_BREATH, EffectBlockTier.COMMON, PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.KELP, 400, 0, 800, 1, 1600, 2, 3200, 4),
			// Uncommon
			entry("vertigo", BlockEffectModMobEffects.VERTIGO, EffectBlockTier.UNCOMMON, PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.PUFFERFISH, 400, 0, 800, 1, 1600, 3, 3200, 5),
			entry("tremor", BlockEffectModMobEffects.TREMOR, EffectBlockTier.UNCOMMON, PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.COBWEB, 400, 0, 800, 1, 1600, 3, 3200, 5),
			entry("grounded", BlockEffectModMobEffects.GROUNDED, EffectBlockTier.UNCOMMON, PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.IRON_BOOTS, 400, 0, 800, 1, 1600, 3, 3200, 5),
			entry("sink", BlockEffectModMobEffects.SINK, EffectBlockTier.UNCOMMON, PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.PRISMARINE_SHARD, 400, 0, 800, 1, 1600, 3, 3200, 5),
			entry("low_drag", BlockEffectModMobEffects.LOW_DRAG, EffectBlockTier.UNCOMMON, PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.FEATHER, 300, 0, 600, 1, 1200, 2, 2400, 4),
			// Rare
			entry("scrambled", BlockEffectModMobEffects.SCRAMBLED, EffectBlockTier.RARE, PlaceProfile.DEFAULT_5_1, 5, 1800, 0,
					Items.ENDER_PEARL, 200, 0, 400, 0, 800, 1, 1600, 2),
			entry("compelled", BlockEffectModMobEffects.COMPELLED, EffectBlockTier.RARE, PlaceProfile.DEFAULT_5_1, 3, 1800, 0,
					Items.LEAD, 200, 0, 400, 0, 800, 1, 1200, 2),
			entry("echo", BlockEffectModMobEffects.ECHO, EffectBlockTier.RARE, PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.ECHO_SHARD, 400, 0, 800, 1, 1600, 2, 3200, 4),
			entry("mob_anchor", BlockEffectModMobEffects.ANCHOR, EffectBlockTier.RARE, PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.CHAIN, 400, 0, 800, 1, 1600, 2, 3200, 4),
			entry("third_person", BlockEffectModMobEffects.THIRD_PERSON, EffectBlockTier.RARE, PlaceProfile.DEFAULT_5_1, 1, 1800, 0,
					Items.ENDER_EYE, 200, 0, 400, 0, 800, 0, 1600, 0),
			entry("preview", BlockEffectModMobEffects.PREVIEW, EffectBlockTier.RARE, PlaceProfile.DEFAULT_5_1, 1, 1800, 0,
					Items.SPYGLASS, 200, 0, 400, 0, 800, 0, 1600, 0),
			// Epic
			entry("fifth_person", BlockEffectModMobEffects.FIFTH_PERSON, EffectBlockTier.EPIC, PlaceProfile.DEFAULT_5_1, 1, 1800, 0,
					Items.ENDER_EYE, 200, 0, 400, 0, 800, 0, 1600, 0),
			entry("fall_timer", BlockEffectModMobEffects.FALL_TIMER, EffectBlockTier.EPIC, PlaceProfile.DEFAULT_10_1, 1, 600, 0,
					Items.CLOCK, 300, 0, 600, 0, 900, 0, 1800, 0),
			entry("rewind", BlockEffectModMobEffects.REWIND, EffectBlockTier.EPIC, PlaceProfile.DEFAULT_5_1, 1, 600, 0,
					Items.RECOVERY_COMPASS, 100, 0, 200, 0, 400, 1, 600, 2),
			// Uncommon
			entry("landing_touch", BlockEffectModMobEffects.LANDING_TOUCH, EffectBlockTier.UNCOMMON, PlaceProfile.DEFAULT_5_3, 5, 3600, 0,
					Items.FEATHER, 600, 0, 1200, 0, 2400, 0, 4800, 0)
	);

	private CustomEffectCatalog() {
	}

	/**
	 * Arguments follow the column order used in the rows above: tier before place profile, then
	 * max block level, potion duration and amplifier, ingredient, and the pairs cDur/cAmp,
	 * uDur/uAmp, rDur/rAmp, eDur/eAmp.
	 */
	private static CustomEffectEntry entry(String id, DeferredHolder<MobEffect, MobEffect> effect, EffectBlockTier effectBlockTier,
			PlaceProfile place, int maxBlockLevel, int potionDuration, int potionAmp,
			Item ingredient,
			int cDur, int cAmp, int uDur, int uAmp, int rDur, int rAmp, int eDur, int eAmp) {
		// The constructor takes place before tier, the reverse of this helper's parameters, so
		// swapping them here would mismatch types.
		return new CustomEffectEntry(id, effect, place, effectBlockTier, maxBlockLevel, potionDuration, potionAmp, ingredient,
				cDur, cAmp, uDur, uAmp, rDur, rAmp, eDur, eAmp);
	}

}
