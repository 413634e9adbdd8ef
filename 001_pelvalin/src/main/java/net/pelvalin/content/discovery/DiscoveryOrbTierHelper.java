package net.pelvalin.content.discovery;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.pelvalin.content.CustomEffectCatalog;
import net.pelvalin.content.CustomEffectEntry;
import net.pelvalin.init.BlockEffectPerksNewContent;
import net.minecraft.resources.ResourceLocation;

/**
 * Works out which orb type (group) and tier an orb item is, from its registry path. Groups are the
 * names of OrbTypeCatalog.
 */
public final class DiscoveryOrbTierHelper {
	private static final String MOD = "block_effect";
	public static final List<String> TIERS = List.of("common", "uncommon", "rare", "epic");

	/** Short item prefixes of the built-in orbs, e.g. "lev_orbcommon" is a levitation orb. */
	private static final Map<String, String> GROUP_ALIASES = Map.of(
			"lev", "levitation",
			"sf", "slowfalling",
			"mn", "miniaturization",
			"ex", "expansion");

	public record OrbTierKey(String group, String tier) {
	}

	private DiscoveryOrbTierHelper() {
	}

	/**
	 * Catalog orbs are matched by their exact ids; built-in ones read as group + "orb" + tier with
	 * the underscores dropped ("jumpboost_orb_uncommon", "jumpboostorbrare"). Anything else, such as
	 * empty orbs, gives no key.
	 */
	public static Optional<OrbTierKey> resolveTier(ResourceLocation itemId) {
		if (itemId == null || !MOD.equals(itemId.getNamespace())) {
			return Optional.empty();
		}
		String path = itemId.getPath().toLowerCase(Locale.ROOT);
		for (CustomEffectEntry entry : customEntries()) {
			for (String tier : TIERS) {
				if (path.equals(entry.orbId(tier))) {
					return Optional.of(new OrbTierKey(entry.id(), tier));
				}
			}
		}
		String compact = path.replace("_", "");
		int orb = compact.lastIndexOf("orb");
		if (orb <= 0) {
			return Optional.empty();
		}
		String group = compact.substring(0, orb);
		String tier = compact.substring(orb + 3);
		group = GROUP_ALIASES.getOrDefault(group, group);
		if (!TIERS.contains(tier) || !OrbTypeCatalog.allTypes().contains(group)) {
			return Optional.empty();
		}
		return Optional.of(new OrbTierKey(group, tier));
	}

	/** The catalog effects plus flipped gravity, which the perks mod adds the same way. */
	static List<CustomEffectEntry> customEntries() {
		List<CustomEffectEntry> entries = new ArrayList<>(CustomEffectCatalog.ENTRIES);
		entries.add(BlockEffectPerksNewContent.FLIPPED_GRAVITY);
		return entries;
	}
}
