// Part of the stand-in host: stands in for the server side of a player's connection. Packets sent here
// go to a sink the runtime sets (it hands them to the client side).
package net.minecraft.server.network;

import java.util.function.BiConsumer;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public static BiConsumer<ServerPlayer, Packet<?>> packetSink = (player, packet) -> { };

    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void send(Packet<?> packet) {
        packetSink.accept(player, packet);
    }

    public void m_9829_(Packet<?> packet) { send(packet); }

    public void teleport(double x, double y, double z, float yRot, float xRot) {
        player.teleportTo(x, y, z);
        player.setYRot(yRot);
        player.setXRot(xRot);
    }

    public void m_9774_(double x, double y, double z, float yRot, float xRot) { teleport(x, y, z, yRot, xRot); }
}
