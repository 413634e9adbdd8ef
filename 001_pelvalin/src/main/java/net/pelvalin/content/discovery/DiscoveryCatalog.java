package net.pelvalin.content.discovery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.pelvalin.content.CustomEffectEntry;
import net.pelvalin.content.balloon.BalloonTier;
import net.minecraft.resources.ResourceLocation;

/**
 * Every entry of the discovery journal, with the ways it is found: standing on a block, an effect
 * applied by a block, or an orb used. Ids read "kind/name": block/..., effect/..., orb/...,
 * tool/..., area/....
 */
public final class DiscoveryCatalog {
	private static final String MOD = "block_effect";

	/** Blocks found by standing on them; the id is "block/" + registry path. */
	private static final List<String> STAND_ON_BLOCKS = List.of(
			// Vanilla effect pads
			"speedblock", "jumpboost_block", "levitation_block", "slowfallingblock", "night_visionblock",
			"fire_resistanceblock", "water_breathingblock", "conduit_powerblock", "regenerationblock",
			"resistanceblock", "health_boostblock", "blindness_block", "darkness_block", "nausea_block",
			"poison_block", "slowness_block",
			// Mod effect pads
			"anti_gravityblock", "expansion_block", "flightblock", "freezeblock", "heavyblock", "lightblock",
			"miniaturizationblock", "pixie_block", "shadowblock", "surgeblock", "vampireblock", "vitalisblock",
			// Movement pads
			"boostpad", "trampoline", "slimepad", "modularslimeblock", "anchor", "glueblock", "tpblock",
			"moveblock", "fallblock", "checkpoint", "spawnpoint",
			// Parkour
			"blink_block", "brittle_block", "ghost_block", "proximity_block", "course_border_fall_block",
			"world_entry_block", "finish_zone_block",
			// Kinetic
			"kinetic_platform_block", "fan_block", "propeller_block", "vortex_block", "rope_anchor_block",
			"zipline_anchor_block", "carry_cube_block");

	/** Found by their own triggers (client sighting, zone entry, item use, run start). */
	private static final List<String> TRIGGERED = List.of(
			"block/hologram", "block/blinder", "block/checkpoint_zone",
			"tool/magnet", "tool/tick_controller", "tool/jetpack",
			"area/parkour", "area/hub");

	private static final Map<String, DiscoveryEntry> BY_ID = new LinkedHashMap<>();
	private static final Map<ResourceLocation, DiscoveryEntry> BY_BLOCK = new HashMap<>();
	private static final Map<String, DiscoveryEntry> BY_EFFECT = new HashMap<>();

	static {
		for (String path : STAND_ON_BLOCKS) {
			BY_BLOCK.put(rl(path), add("block/" + path));
		}
		for (String id : TRIGGERED) {
			add(id);
		}
		for (BalloonTier tier : BalloonTier.values()) {
			add("tool/balloon_" + tier.name().toLowerCase());
		}
		// Custom effects: the effect itself, its block (named after the effect, so the step and
		// the stand-on triggers find the same entry) and its orb line.
		for (CustomEffectEntry entry : DiscoveryOrbTierHelper.customEntries()) {
			String effect = entry.effect().unwrapKey().map(key -> key.location().getPath()).orElse(entry.id());
			BY_EFFECT.put(effect, add("effect/" + effect));
			BY_BLOCK.put(rl(entry.blockId()), add("block/" + effect + "_block"));
		}
		// One entry per orb type; every tier of the type finds it.
		for (String group : OrbTypeCatalog.allTypes()) {
			add("orb/" + group);
		}
	}

	private DiscoveryCatalog() {
	}

	private static DiscoveryEntry add(String id) {
		return BY_ID.computeIfAbsent(id, DiscoveryEntry::of);
	}

	private static ResourceLocation rl(String path) {
		return ResourceLocation.fromNamespaceAndPath(MOD, path);
	}

	public static Optional<DiscoveryEntry> byId(String id) {
		return Optional.ofNullable(id == null ? null : BY_ID.get(id));
	}

	public static Optional<DiscoveryEntry> byBlockRegistry(ResourceLocation blockId) {
		return Optional.ofNullable(blockId == null ? null : BY_BLOCK.get(blockId));
	}

	/** The registry path of a mob effect, e.g. "dizzy". */
	public static Optional<DiscoveryEntry> byEffectId(String effectId) {
		return Optional.ofNullable(effectId == null ? null : BY_EFFECT.get(effectId));
	}

	public static Optional<DiscoveryEntry> byOrbItemId(ResourceLocation itemId) {
		return DiscoveryOrbTierHelper.resolveTier(itemId).flatMap(key -> byId("orb/" + key.group()));
	}

	/** All entries in catalog order. */
	public static Iterable<DiscoveryEntry> all() {
		return Collections.unmodifiableCollection(new ArrayList<>(BY_ID.values()));
	}
}
