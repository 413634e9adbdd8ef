package net.pelvalin.content.discovery;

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
    private DiscoveryEvents() {}

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The persisted discovery data is the source of truth. Advancements are derived from
            // it again before the client is synced.
            DiscoveryLogic.ensureRootAdvancement(player);
            DiscoveryLogic.regrantKnownAdvancements(player);
            DiscoverySync.toClient(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Runs on the server every 8th tick, about 2.5 times a second at 20 TPS, to limit block
        // lookups.
        if (!(event.getEntity() instanceof ServerPlayer player) || player.tickCount % 8 != 0) {
            return;
        }
        // Only the block under the player's feet counts, so jumping over or flying above a block
        // does not discover it.
        if (!player.onGround()) {
            return;
        }
        BlockState state = player.level().getBlockState(player.getOnPos());
        // This fires on every poll while the player stands on a catalogued block. Repeat calls
        // only try to re-grant, which returns early once the advancement is done.
        DiscoveryCatalog.byBlockRegistry(BuiltInRegistries.BLOCK.getKey(state.getBlock()))
                .ifPresent(entry -> DiscoveryLogic.discover(player, entry.id()));
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // The event fires on both logical sides; recording happens only on the server.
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
