// Part of the stand-in host: stands for NeoForge's server-side payload sender.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadChannel;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    /** Sends the payloads to one player's client (the one local player of the integrated game). */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        if (player == null) throw new NullPointerException("player");
        PayloadChannel.send(payload, PacketFlow.CLIENTBOUND);
        for (CustomPacketPayload p : payloads) PayloadChannel.send(p, PacketFlow.CLIENTBOUND);
    }
}
