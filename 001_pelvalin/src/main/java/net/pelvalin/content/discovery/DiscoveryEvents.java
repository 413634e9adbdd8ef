/*
 * Feeds server-side player events into DiscoveryLogic. Login restores the root advancement and the
 * known discovery advancements, then sends the record to the client. The player tick probes the
 * block underfoot and the hub, and right-clicks probe the clicked block. Block matches are looked
 * up in DiscoveryCatalog by registry key, and the hub is recorded once per player through a
 * persistent flag.
 */
package net.pelvalin.content.discovery;

import net.pelvalin.content.hub.VoidHubWorldHelper;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "block_effect")
public final class DiscoveryEvents {
    /** Set once the hub is discovered, so the hub check stops for that player. */
    private static final String HUB_FLAG = "be_discovery_hub";

    private DiscoveryEvents() {}

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The root comes first, then every advancement already in the stored record, so
            // advancements match player data before the client copy is sent.
            DiscoveryLogic.ensureRootAdvancement(player);
            DiscoveryLogic.regrantKnownAdvancements(player);
            DiscoverySync.toClient(player);
            // A player who logs in inside the hub does not wait for the 64-tick check.
            checkHub(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Work runs every 8 ticks and the hub check every 64, which are also multiples of 8. For
        // example, tick 64 runs both checks and tick 72 runs only the block check.
        if (!(event.getEntity() instanceof ServerPlayer player) || player.tickCount % 8 != 0) {
            return;
        }
        if (player.tickCount % 64 == 0) {
            checkHub(player);
        }
        if (!player.onGround()) {
            return;
        }
        // getOnPos gives the block the player stands on. Repeat hits on an already discovered
        // block only re-check advancements and show no message.
        BlockState state = player.level().getBlockState(player.getOnPos());
        DiscoveryCatalog.byBlockRegistry(BuiltInRegistries.BLOCK.getKey(state.getBlock()))
                .ifPresent(entry -> DiscoveryLogic.discover(player, entry.id()));
    }

    private static void checkHub(ServerPlayer player) {
        if (player.getPersistentData().getBooleanOr(HUB_FLAG, false)) {
            return;
        }
        if (VoidHubWorldHelper.isVoidHubWorld(player.level())) {
            // The flag is set before discovering, so a repeat check cannot try again.
            player.getPersistentData().putBoolean(HUB_FLAG, true);
            DiscoveryLogic.discoverHub(player);
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // The event fires on both sides, and only the server records discoveries.
        if (event.getLevel().isClientSide()) {
            return;
        }
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        BlockState state = event.getLevel().getBlockState(event.getPos());
        DiscoveryCatalog.byBlockRegistry(BuiltInRegistries.BLOCK.getKey(state.getBlock()))
                .ifPresent(entry -> DiscoveryLogic.discover(player, entry.id()));
    }
}
