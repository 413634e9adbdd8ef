/*
 * Central entry point for recording discoveries. Each path finds a DiscoveryEntry in
 * DiscoveryCatalog and asks DiscoveryTracker whether the player already has it. Only on the first
 * time does it record the entry, grant the linked advancement and show a message with a sound.
 * Wrappers cover the hub, parkour areas, effect blocks and orbs. Orb use goes through
 * DiscoveryTracker.applyOrbUse, which also updates tier usage and reports whether the use was a
 * first discovery.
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
	private DiscoveryLogic() {
	}

	/** Records a discovery, advancement, chat text, and sound on first discovery. */
	public static boolean discover(ServerPlayer player, String discoveryId) {
		// The location label is worked out from the player's current state when the call is made.
		return discover(player, discoveryId, DiscoveryContext.resolve(player));
	}

	public static boolean discover(ServerPlayer player, String discoveryId, String where) {
		DiscoveryEntry entry = DiscoveryCatalog.byId(discoveryId).orElse(null);
		// An unknown id or a null player returns false with no side effects.
		if (entry == null || player == null) {
			return false;
		}

		// Only the call that records the entry returns true; later calls return false and repeat
		// none of the effects.
		boolean firstTime = !DiscoveryTracker.isDiscovered(player, discoveryId);
		if (firstTime) {
			DiscoveryTracker.record(player, discoveryId, where);
			grantAdvancement(player, entry);
			notify(player, entry, where);
		}
		return firstTime;
	}

	/** Records the parkour course for the player, then discovers the parkour area. */
	public static void discoverParkourArea(ServerPlayer player, WorldEntryBlockEntity entry) {
		if (entry == null) {
			return;
		}
		String worldName = DiscoveryContext.resolveForParkour(player, entry);
		// The course record is written on every call, even when the area is already discovered,
		// because the first-time check happens inside discover.
		DiscoveryTracker.recordParkourCourse(player, worldName, ParkourCourseRecord.from(entry));
		discover(player, "area/parkour", worldName);
	}

	public static void discoverHub(ServerPlayer player) {
		discover(player, "area/hub", "Void Hub");
	}

	private static void grantAdvancement(ServerPlayer player, DiscoveryEntry entry) {
		// If the server has no advancement with that id, none is granted, but the discovery has
		// already been recorded by then.
		AdvancementHolder adv = player.getServer().getAdvancements().get(entry.advancementId());
		if (adv == null) {
			return;
		}
		AdvancementProgress progress = player.getAdvancements().getOrStartProgress(adv);
		if (progress.isDone()) {
			return;
		}
		// Every remaining criterion is awarded, so the advancement completes in one call however
		// many criteria it has.
		for (String criteria : progress.getRemainingCriteria()) {
			player.getAdvancements().award(adv, criteria);
		}
	}

	private static void notify(ServerPlayer player, DiscoveryEntry entry, String where) {
		var name = Component.translatable(entry.nameLangKey());
		// Passing true shows the text on the action bar instead of in chat.
		player.displayClientMessage(
			Component.translatable("message.block_effect.discovery.found", name, where),
			true
		);
		// With a null player argument, the sound is heard by everyone nearby, the discovering
		// player included.
		player.level().playSound(
			null,
			player.blockPosition(),
			SoundEvents.EXPERIENCE_ORB_PICKUP,
			SoundSource.PLAYERS,
			0.6F,
			1.2F
		);
	}

	public static void discoverEffectFromBlock(ServerPlayer player, String effectId) {
		// An effect id such as frost also tries block/frost_block. Both go through discover, so
		// each entry fires its effects at most once.
		DiscoveryCatalog.byEffectId(effectId).ifPresent(e -> discover(player, e.id()));
		// Also discover the matching "<effect>_block" entry, if one exists
		DiscoveryCatalog.byId("block/" + effectId + "_block").ifPresent(e -> discover(player, e.id()));
	}

	public static void discoverOrb(ServerPlayer player, ResourceLocation itemId) {
		onOrbUsed(player, itemId);
	}

	/**
	 * Orb consumption — updates tier usage and/or discovery entry; advancements apply to first-discovery only.
	 */
	public static void onOrbUsed(ServerPlayer player, ResourceLocation itemId) {
		// Only item ids in the block_effect namespace whose path contains "orb", ignoring case,
		// get past these checks.
		if (player == null || itemId == null || !"block_effect".equals(itemId.getNamespace())) {
			return;
		}
		String path = itemId.getPath().toLowerCase(Locale.ROOT);
		if (!path.contains("orb")) {
			return;
		}

		String discoveryId = DiscoveryCatalog.byOrbItemId(itemId).map(DiscoveryEntry::id).orElse(null);
		DiscoveryOrbTierHelper.OrbTierKey tierKey = DiscoveryOrbTierHelper.resolveTier(itemId).orElse(null);
		// Either a catalog entry or a tier key is enough to go on; an orb with only a tier still
		// updates usage.
		if (discoveryId == null && tierKey == null) {
			return;
		}

		String where = DiscoveryContext.resolve(player);
		boolean firstDiscover = DiscoveryTracker.applyOrbUse(player, discoveryId, where, tierKey);
		// The advancement and message are handled here rather than through discover, because
		// applyOrbUse has already done the recording.
		if (firstDiscover && discoveryId != null) {
			DiscoveryCatalog.byId(discoveryId).ifPresent(entry -> {
				grantAdvancement(player, entry);
				notify(player, entry, where);
			});
		}
	}
}
