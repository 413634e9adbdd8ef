// Part of the stand-in host: Forge's indexed message channel. It keeps each message class with its id, encoder,
// decoder and handler; send encodes the message into a buffer, decodes a fresh copy and hands it to the handler
// of the receiving side with a NetworkEvent.Context (direction, sender). It routes between the two sides of the
// integrated game the same way as the NeoForge payload channel (PayloadChannel).
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadChannel;

public class SimpleChannel {
    private record Message<T>(int id, Class<T> type, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder,
            BiConsumer<T, Supplier<NetworkEvent.Context>> handler) {
    }

    private static final Connection CLIENT_CONNECTION = new Connection(PacketFlow.CLIENTBOUND);
    private static final Connection SERVER_CONNECTION = new Connection(PacketFlow.SERVERBOUND);

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    public synchronized <T> void registerMessage(int index, Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (byId.containsKey(index)) throw new IllegalArgumentException("Message id " + index + " already used on " + name);
        if (byClass.containsKey(messageType)) throw new IllegalArgumentException("Message " + messageType.getName() + " already registered on " + name);
        Message<T> m = new Message<>(index, messageType, encoder, decoder, messageConsumer);
        byId.put(index, m);
        byClass.put(messageType, m);
    }

    /** Sends the message to the target: the server (from the client) or a client (one player, a dimension, everyone). */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        NetworkDirection direction = target.getDirection();
        PacketFlow flow = direction == NetworkDirection.PLAY_TO_CLIENT ? PacketFlow.CLIENTBOUND : PacketFlow.SERVERBOUND;
        if (flow == PacketFlow.CLIENTBOUND && !reachesLocalClient(target)) return;
        deliver(message, flow);
    }

    // The integrated game has one client: its player's server-side twin decides whether a player/dimension target reaches it.
    private static boolean reachesLocalClient(PacketDistributor.PacketTarget target) {
        PacketDistributor<?> d = target.getDistributor();
        if (d == PacketDistributor.ALL) return true;
        Object arg = target.getArgument();
        if (d == PacketDistributor.PLAYER) {
            if (arg == null) throw new NullPointerException("target player");
            Player server = PayloadChannel.receiver(PacketFlow.SERVERBOUND);
            return server == null || arg == server;
        }
        if (d == PacketDistributor.DIMENSION) {
            Player server = PayloadChannel.receiver(PacketFlow.SERVERBOUND);
            if (server == null || arg == null) return server == null;
            Level level = server.level();
            return level == null || arg.equals(level.dimension());
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, PacketFlow flow) {
        Message<M> m;
        synchronized (this) {
            m = (Message<M>) byClass.get(message.getClass());
        }
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(m.id());
        m.encoder().accept(message, buf);
        Message<M> received;
        synchronized (this) {
            received = (Message<M>) byId.get((int) buf.readUnsignedByte());
        }
        M copy = received.decoder().apply(buf);
        boolean toClient = flow == PacketFlow.CLIENTBOUND;
        ServerPlayer sender = null;
        if (!toClient && PayloadChannel.receiver(PacketFlow.SERVERBOUND) instanceof ServerPlayer sp) sender = sp;
        NetworkEvent.Context ctx = new NetworkEvent.Context(toClient ? CLIENT_CONNECTION : SERVER_CONNECTION,
                toClient ? NetworkDirection.PLAY_TO_CLIENT : NetworkDirection.PLAY_TO_SERVER, sender, null);
        received.handler().accept(copy, () -> ctx);
    }
}
