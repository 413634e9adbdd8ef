// Part of the stand-in host: stands for NeoForge's payload registrar (handed out by
// RegisterPayloadHandlersEvent.registrar). Registrations go into the stand-in's PayloadChannel.
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Records each payload type with its codec, direction and handler in PayloadChannel, and
 * playBidirectional records it once for each direction. The version and optional flag are kept but
 * never passed on, whereas NeoForge uses them when it negotiates channels.
 */
public class PayloadRegistrar {
    private final String version;
    private final boolean optional;

    public PayloadRegistrar(String version) {
        this(version, false);
    }

    private PayloadRegistrar(String version, boolean optional) {
        this.version = version;
        this.optional = optional;
    }

    public PayloadRegistrar versioned(String version) {
        return new PayloadRegistrar(version, optional);
    }

    public PayloadRegistrar optional() {
        return new PayloadRegistrar(version, true);
    }

    public String version() {
        return version;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        PayloadChannel.register(type, codec, PacketFlow.SERVERBOUND, handler);
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        PayloadChannel.register(type, codec, PacketFlow.CLIENTBOUND, handler);
        return this;
    }

    /** Client handler supplied later through RegisterClientPayloadHandlersEvent. */
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        PayloadChannel.register(type, codec, PacketFlow.CLIENTBOUND, null);
        return this;
    }

    /** One handler for both directions (it can tell the side from context.flow()). */
    public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        PayloadChannel.register(type, codec, PacketFlow.SERVERBOUND, handler);
        PayloadChannel.register(type, codec, PacketFlow.CLIENTBOUND, handler);
        return this;
    }
}
