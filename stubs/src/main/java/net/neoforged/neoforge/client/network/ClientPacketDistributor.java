// Part of the stand-in host: stands for NeoForge's client-side payload sender.
package net.neoforged.neoforge.client.network;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadChannel;

/**
 * Unlike NeoForge, this runs the server handler inside the call itself.
 */
public final class ClientPacketDistributor {
    private ClientPacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        PayloadChannel.send(payload, PacketFlow.SERVERBOUND);
        for (CustomPacketPayload p : payloads) PayloadChannel.send(p, PacketFlow.SERVERBOUND);
    }
}
