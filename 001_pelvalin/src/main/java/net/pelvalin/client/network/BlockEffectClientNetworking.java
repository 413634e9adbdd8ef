/*
 * Registers client-side handlers for custom network payloads when NeoForge fires its
 * payload-handler registration event. Each payload type and handler pair supplied by
 * BlockEffectMod is passed to the event through a generic helper.
 */
package net.pelvalin.client.network;

import net.pelvalin.BlockEffectMod;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT)
public final class BlockEffectClientNetworking {
    private BlockEffectClientNetworking() {}

    @SubscribeEvent
    public static void registerClientPayloads(RegisterClientPayloadHandlersEvent event) {
        BlockEffectMod.forEachNetworkHandler((type, handler) -> register(event, type, handler));
    }

    private static <T extends CustomPacketPayload> void register(
            RegisterClientPayloadHandlersEvent event,
            CustomPacketPayload.Type<T> type,
            IPayloadHandler<?> handler) {
        // The cast is unchecked, so each handler must actually accept payloads of the type it is
        // paired with. Nothing in this method verifies that the two match.
        @SuppressWarnings("unchecked")
        IPayloadHandler<T> typedHandler = (IPayloadHandler<T>) handler;
        event.register(type, typedHandler);
    }
}
