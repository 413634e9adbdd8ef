/*
 * Completes challenge advancements in the "block_effect" namespace when orb milestones are reached
 * or single events occur. Orb milestones read the counters that DiscoveryTracker keeps in player
 * data.
 */
package net.pelvalin.content.discovery;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/** Grants challenge advancements when orb milestones are reached. */
public final class ChallengeAdvancementHooks {
    private static final String MOD = "block_effect";

    private ChallengeAdvancementHooks() {}

    public static void onOrbTierUsed(ServerPlayer player, String group, String tier) {
        if (group == null || group.isBlank()) {
            return;
        }
        // markOrbTypeTried is true only on a group's first use, so the total is compared against
        // OrbTypeCatalog.totalTypes() once per new group.
        if (DiscoveryTracker.markOrbTypeTried(player, group)
                && DiscoveryTracker.countOrbTypesTried(player) >= OrbTypeCatalog.totalTypes()) {
            award(player, "orb_connoisseur");
        }
        // Only "epic" tiers mark a group here, and the award needs 20 distinct epic groups.
        if ("epic".equals(tier)
                && DiscoveryTracker.markEpicOrbGroup(player, group)
                && DiscoveryTracker.countEpicOrbGroups(player) >= 20) {
            award(player, "epic_orb_collector");
        }
    }

    public static void onIronBlockMagnetized(ServerPlayer player) {
        award(player, "iron_magnet");
    }

    public static void onPigExpansion(ServerPlayer player) {
        award(player, "pig_expansion");
    }

    public static void onBlinderDiscovered(ServerPlayer player) {
        award(player, "blinded");
    }

    private static void award(ServerPlayer player, String id) {
        AdvancementHolder adv = player.getServer().getAdvancements()
                .get(ResourceLocation.fromNamespaceAndPath(MOD, id));
        if (adv == null) {
            return;
        }
        AdvancementProgress progress = player.getAdvancements().getOrStartProgress(adv);
        if (progress.isDone()) {
            return;
        }
        // A missing or already finished advancement is skipped above, and awarding each remaining
        // criterion completes it however many criteria it has.
        for (String criteria : progress.getRemainingCriteria()) {
            player.getAdvancements().award(adv, criteria);
        }
    }
}
