/*
 * Server-side tick and login hooks that feed DiscoveryLogic. Every eighth player tick, the block
 * at the player's feet is looked up in DiscoveryCatalog by registry id and discovered. Every 64th
 * tick, and at login, being in the hub world discovers the hub once. A boolean in persistent data
 * stops that hub check after the first hit. Login also sends discovery data to the client.
 */
package net.pelvalin.content.discovery;

import net.pelvalin.content.hub.VoidHubWorldHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Server-side triggers: standing on discovery blocks and being in the hub world.
 */
@EventBusSubscriber(modid = "block_effect")
public final class DiscoveryEvents {
	private static final String HUB_FLAG = "be_discovery_hub";

	private DiscoveryEvents() {
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		// Ticks on the client side are skipped; discoveries are recorded on the server only.
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		// Stand-on block discovery (~every 8 ticks)
		if ((player.tickCount & 7) != 0) {
			// Mask 7 lets only multiples of 8 through; for example, tickCount 16 passes and 17
			// returns here.
			return;
		}

		// blockPosition is the cell the feet are in. A full block underfoot therefore reads as
		// air, and only blocks that share the feet cell are matched.
		BlockPos standing = player.blockPosition();
		BlockState state = player.level().getBlockState(standing);
		if (!state.isAir()) {
			ResourceLocation blockId = BuiltInRegistries.BLOCK.getKey(state.getBlock());
			if (blockId != null) {
				DiscoveryCatalog.byBlockRegistry(blockId).ifPresent(entry ->
					DiscoveryLogic.discover(player, entry.id())
				);
			}
		}

		// Hub detection (~every 64 ticks)
		if ((player.tickCount & 63) != 0) {
			// Because 64 is a multiple of 8, hub ticks always come after a block check on the same
			// tick.
			return;
		}
		if (player.getPersistentData().getBooleanOr(HUB_FLAG, false)) {
			return;
		}
		if (VoidHubWorldHelper.isVoidHubWorld(player.level())) {
			// The flag is set before discoverHub, so the hub check stays off even if that
			// discovery records nothing.
			player.getPersistentData().putBoolean(HUB_FLAG, true);
			DiscoveryLogic.discoverHub(player);
		}
	}

	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			DiscoverySync.toClient(player);
			// Login checks the hub at once rather than waiting for the next 64th tick.
			if (VoidHubWorldHelper.isVoidHubWorld(player.level())
					&& !player.getPersistentData().getBooleanOr(HUB_FLAG, false)) {
				player.getPersistentData().putBoolean(HUB_FLAG, true);
				DiscoveryLogic.discoverHub(player);
			}
		}
	}
}
