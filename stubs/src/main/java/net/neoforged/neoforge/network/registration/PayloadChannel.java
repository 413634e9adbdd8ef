// Part of the stand-in host: the stand-in's own NeoForge payload channel. It keeps the registered payload
// types (codec and handler per direction) and carries a payload between the two sides of the integrated game:
// encode with its codec into a buffer, decode a fresh copy, and hand it to the receiving side's handler.
// The players default to the integrated game's; the launcher may name them (setPlayers).
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class PayloadChannel {
    private static final class Entry {
        StreamCodec<? super RegistryFriendlyByteBuf, ?> codec;
        IPayloadHandler<?> serverHandler;
        IPayloadHandler<?> clientHandler;
        boolean toServer;
        boolean toClient;
    }

    private static final Map<ResourceLocation, Entry> ENTRIES = new LinkedHashMap<>();
    // By default: the local player, and the one player of the integrated server (the sender of client payloads).
    private static Supplier<? extends Player> clientPlayer = () -> Minecraft.getInstance().player;
    private static Supplier<? extends Player> serverPlayer = () -> {
        MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
        if (server == null) return null;
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        return players.isEmpty() ? null : players.get(0);
    };
    private static final Connection CLIENT_CONNECTION = new Connection(PacketFlow.CLIENTBOUND);
    private static final Connection SERVER_CONNECTION = new Connection(PacketFlow.SERVERBOUND);

    private PayloadChannel() {
    }

    /** The launcher names the local (client) player and its server-side player. */
    public static void setPlayers(Supplier<? extends Player> client, Supplier<? extends Player> server) {
        clientPlayer = client;
        serverPlayer = server;
    }

    /** The receiving player of a packet: the local player for client-bound packets, the server player (sender) for server-bound ones. */
    public static Player receiver(PacketFlow flow) {
        return flow == PacketFlow.CLIENTBOUND ? clientPlayer.get() : serverPlayer.get();
    }

    static synchronized void register(CustomPacketPayload.Type<?> type, StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, PacketFlow flow,
            IPayloadHandler<?> handler) {
        Entry e = ENTRIES.computeIfAbsent(type.id(), k -> new Entry());
        if (e.codec != null && e.codec != codec) throw new IllegalArgumentException("Payload " + type.id() + " is already registered with another codec");
        e.codec = codec;
        if (flow == PacketFlow.SERVERBOUND) {
            if (e.toServer) throw new IllegalArgumentException("Payload " + type.id() + " is already registered to the server");
            e.toServer = true;
            e.serverHandler = handler;
        } else {
            if (e.toClient && handler != null && e.clientHandler != null)
                throw new IllegalArgumentException("Payload " + type.id() + " is already registered to the client");
            e.toClient = true;
            if (handler != null) e.clientHandler = handler;
        }
    }

    /** The client-side handler of a payload type (RegisterClientPayloadHandlersEvent). */
    public static synchronized void registerClientHandler(CustomPacketPayload.Type<?> type, IPayloadHandler<?> handler) {
        Entry e = ENTRIES.computeIfAbsent(type.id(), k -> new Entry());
        if (e.clientHandler != null && e.clientHandler != handler)
            throw new IllegalArgumentException("Payload " + type.id() + " already has a client handler");
        e.clientHandler = handler;
    }

    public static synchronized boolean isRegistered(ResourceLocation id) {
        Entry e = ENTRIES.get(id);
        return e != null && e.codec != null;
    }

    /** Sends a payload to the other side: server -> client for CLIENTBOUND, client -> server for SERVERBOUND. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void send(CustomPacketPayload payload, PacketFlow flow) {
        ResourceLocation id = payload.type().id();
        Entry e;
        synchronized (PayloadChannel.class) {
            e = ENTRIES.get(id);
        }
        if (e == null || e.codec == null) throw new IllegalStateException("Unregistered payload " + id);
        boolean toClient = flow == PacketFlow.CLIENTBOUND;
        if (toClient ? !e.toClient : !e.toServer)
            throw new IllegalStateException("Payload " + id + " may not be sent " + (toClient ? "to the client" : "to the server"));
        IPayloadHandler handler = toClient ? e.clientHandler : e.serverHandler;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        ((StreamCodec) e.codec).encode(buf, payload);
        Object copy = ((StreamCodec) e.codec).decode(buf);
        if (handler == null) return; // no handler on the receiving side: the payload is dropped, as an unhandled packet would be
        Player receiverPlayer = toClient ? clientPlayer.get() : serverPlayer.get();
        handler.handle(copy, new Context(flow, receiverPlayer, toClient ? CLIENT_CONNECTION : SERVER_CONNECTION));
    }

    private record Context(PacketFlow flow, Player player, Connection connection) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            // One game thread in the stand-in: queued work runs at once, and a failure completes the future exceptionally.
            try {
                work.run();
                return CompletableFuture.completedFuture(null);
            } catch (Throwable t) {
                return CompletableFuture.failedFuture(t);
            }
        }
    }
}
