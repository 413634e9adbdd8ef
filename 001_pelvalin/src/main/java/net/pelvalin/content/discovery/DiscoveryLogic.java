/*
 * Records a discovery for a player and grants its advancement together with the discovery root. On
 * the first find it also shows an action-bar message and plays a sound. Event handlers and other
 * modules call in here, with DiscoveryTracker holding the stored record and DiscoveryContext
 * supplying the place label. Orb use goes through DiscoveryTracker.applyOrbUse, so the discovery
 * and the tier unlock share one write.
 */
package net.pelvalin.content.discovery;

import java.util.Locale;

import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public final class DiscoveryLogic {
    private static final String MOD = "block_effect";

    private DiscoveryLogic() {}

    public static boolean discover(ServerPlayer player, String discoveryId) {
        // The place label comes from the player's active run, hub or dimension at call time.
        return discover(player, discoveryId, DiscoveryContext.resolve(player));
    }

    public static boolean discover(ServerPlayer player, String discoveryId, String where) {
        DiscoveryEntry entry = DiscoveryCatalog.byId(discoveryId).orElse(null);
        // Unknown ids and a null player return false with nothing stored.
        if (entry == null || player == null) {
            return false;
        }
        boolean firstTime = !DiscoveryTracker.isDiscovered(player, discoveryId);
        // record stores the place and syncs to the client before the advancement and message, so
        // the result is true only on the first find.
        if (firstTime) {
            DiscoveryTracker.record(player, discoveryId, where);
            grantAdvancement(player, entry);
            notify(player, entry, where);
        } else {
            // Already recorded: still make sure the advancement is granted.
            grantAdvancement(player, entry);
        }
        return firstTime;
    }

    public static void ensureRootAdvancement(ServerPlayer player) {
        grantAdvancementId(player, ResourceLocation.fromNamespaceAndPath(MOD, "discovery/root"));
    }

    /** Re-grant every known discovery advancement. */
    public static void regrantKnownAdvancements(ServerPlayer player) {
        ensureRootAdvancement(player);
        // Each catalog entry already in the stored record is granted again, which brings
        // advancements back in line with player data at login.
        for (DiscoveryEntry entry : DiscoveryCatalog.all()) {
            if (DiscoveryTracker.isDiscovered(player, entry.id())) {
                grantAdvancement(player, entry);
            }
        }
    }

    public static void discoverParkourArea(ServerPlayer player, WorldEntryBlockEntity entry) {
        if (entry == null) {
            return;
        }
        // The World Entry name, when set, labels both the stored course and the discovery message.
        String worldName = DiscoveryContext.resolveForParkour(player, entry);
        DiscoveryTracker.recordParkourCourse(player, worldName, ParkourCourseRecord.from(entry));
        discover(player, "area/parkour", worldName);
    }

    public static void discoverHub(ServerPlayer player) {
        discover(player, "area/hub", "Void Hub");
    }

    private static void grantAdvancement(ServerPlayer player, DiscoveryEntry entry) {
        // Every discovery advancement is granted together with the root.
        grantAdvancementId(player, ResourceLocation.fromNamespaceAndPath(MOD, "discovery/root"));
        grantAdvancementId(player, entry.advancementId());
    }

    private static void grantAdvancementId(ServerPlayer player, ResourceLocation id) {
        AdvancementHolder adv = player.getServer().getAdvancements().get(id);
        if (adv == null) {
            return;
        }
        AdvancementProgress progress = player.getAdvancements().getOrStartProgress(adv);
        if (progress.isDone()) {
            return;
        }
        for (String criteria : progress.getRemainingCriteria()) {
            player.getAdvancements().award(adv, criteria);
        }
    }

    private static void notify(ServerPlayer player, DiscoveryEntry entry, String where) {
        Component name = Component.translatable(entry.nameLangKey());
        // Passing true shows the message in the action bar instead of chat.
        player.displayClientMessage(
                Component.translatable("message.block_effect.discovery.found", name, where),
                true
        );
        // A null player argument sends the sound to everyone in range, the finder included.
        player.level().playSound(
                null,
                player.blockPosition(),
                SoundEvents.EXPERIENCE_ORB_PICKUP,
                SoundSource.PLAYERS,
                0.6F,
                1.2F
        );
    }

    /** Helpers for other modules to report discoveries. */
    public static void discoverEffectFromBlock(ServerPlayer player, String effectId) {
        // Both lookups may match: an entry tied to the effect id, and one with the id
        // "block/<effectId>_block", e.g. "block/speed_block" for "speed".
        DiscoveryCatalog.byEffectId(effectId).ifPresent(e -> discover(player, e.id()));
        DiscoveryCatalog.byId("block/" + effectId + "_block").ifPresent(e -> discover(player, e.id()));
    }

    public static void discoverOrb(ServerPlayer player, ResourceLocation itemId) {
        onOrbUsed(player, itemId);
    }

    /** Orb use for the discovery book — effect entry + optional orb tier unlock. */
    public static void onOrbUsed(ServerPlayer player, ResourceLocation itemId) {
        if (player == null || itemId == null) {
            return;
        }
        // Only items in the "block_effect" namespace whose path contains "orb" in any case go on,
        // e.g. block_effect:speed_orb.
        if (!MOD.equals(itemId.getNamespace())
                || !itemId.getPath().toLowerCase(Locale.ROOT).contains("orb")) {
            return;
        }
        String discoveryId = DiscoveryCatalog.byOrbItemId(itemId).map(DiscoveryEntry::id).orElse(null);
        DiscoveryOrbTierHelper.OrbTierKey tierKey = DiscoveryOrbTierHelper.resolveTier(itemId).orElse(null);
        // An item with neither a catalog entry nor a tier stops here, while one with only a tier
        // still records the tier.
        if (discoveryId == null && tierKey == null) {
            return;
        }
        String where = DiscoveryContext.resolve(player);
        // applyOrbUse stores the discovery and the tier and runs the tier challenges. Its result
        // only says whether the discovery was new, so the advancement and message follow it here.
        boolean firstDiscover = DiscoveryTracker.applyOrbUse(player, discoveryId, where, tierKey);
        if (firstDiscover && discoveryId != null) {
            DiscoveryCatalog.byId(discoveryId).ifPresent(entry -> {
                grantAdvancement(player, entry);
                notify(player, entry, where);
            });
        }
    }
}
