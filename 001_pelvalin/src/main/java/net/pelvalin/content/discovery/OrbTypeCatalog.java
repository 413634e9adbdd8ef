/*
 * Builds, once at class load, the fixed list of built-in orb type names followed by the ids of
 * CustomEffectCatalog.ENTRIES, and exposes it read-only along with its size.
 * ChallengeAdvancementHooks compares a player's count of distinct tried orb groups against that
 * size.
 */
package net.pelvalin.content.discovery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.pelvalin.content.CustomEffectCatalog;
import net.pelvalin.content.CustomEffectEntry;

/** All orb types the discovery book should support (built-in + custom). */
public final class OrbTypeCatalog {
    private static final List<String> ALL_TYPES;

    static {
        List<String> types = new ArrayList<>();
        types.add("speed");
        types.add("jumpboost");
        types.add("levitation");
        types.add("slowfalling");
        types.add("nightvision");
        types.add("fireresistance");
        types.add("duelist");
        types.add("knockback");
        types.add("miniaturization");
        types.add("expansion");
        types.add("madness");
        types.add("conduitpower");
        types.add("saturation");
        types.add("regeneration");
        types.add("surge");
        types.add("predator");
        types.add("antigravity");
        types.add("vampire");
        types.add("heavy");
        types.add("light");
        types.add("healthboost");
        types.add("shadow");
        types.add("wrath");
        types.add("vitalis");
        types.add("freezer");
        types.add("resistance");
        types.add("berserker");
        types.add("pixie");
        types.add("starflare");
        types.add("flying");
        // Custom ids are appended in ENTRIES order after the built-ins. The size counts list
        // entries, so a custom id equal to a built-in name is counted twice.
        for (CustomEffectEntry entry : CustomEffectCatalog.ENTRIES) {
            types.add(entry.id());
        }
        // The list is wrapped unmodifiable, so callers of allTypes cannot change it or the total.
        ALL_TYPES = Collections.unmodifiableList(types);
    }

    private OrbTypeCatalog() {}

    public static List<String> allTypes() {
        return ALL_TYPES;
    }

    public static int totalTypes() {
        return ALL_TYPES.size();
    }
}
