/*
 * Carries no payload, so one shared instance stands for every message: encode writes nothing and
 * decode returns that instance. On the server, the handler queues a task that calls
 * DiscoveryLogic.discover with the key "block/hologram" for a non-null sender. The message is
 * marked handled on whichever side receives it. Registration happens in the mod-bus common setup
 * event through BlockEffectMod.addNetworkMessage.
 */
package net.pelvalin.network;

import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.content.discovery.DiscoveryLogic;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → server: marks the hologram block as discovered for the
 * sending player via DiscoveryLogic.discover.
 */
@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class HologramDiscoveredMessage {
    public static final HologramDiscoveredMessage INSTANCE = new HologramDiscoveredMessage();
    private HologramDiscoveredMessage() {}

    public static void encode(HologramDiscoveredMessage m, FriendlyByteBuf buf) {}

    public static HologramDiscoveredMessage decode(FriendlyByteBuf buf) {
        return INSTANCE;
    }

    public static void handle(HologramDiscoveredMessage m, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        if (c.getDirection().getReceptionSide().isServer()) {
            // enqueueWork defers discover to the server's main thread instead of running it on the
            // network thread.
            c.enqueueWork(() -> {
                ServerPlayer sp = c.getSender();
                if (sp != null) {
                    DiscoveryLogic.discover(sp, "block/hologram");
                }
            });
        }
        // This runs outside the server check, so a copy received on the client is still
        // acknowledged and then dropped.
        c.setPacketHandled(true);
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        BlockEffectMod.addNetworkMessage(HologramDiscoveredMessage.class, HologramDiscoveredMessage::encode, HologramDiscoveredMessage::decode, HologramDiscoveredMessage::handle);
    }
}
