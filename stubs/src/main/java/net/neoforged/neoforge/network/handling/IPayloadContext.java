// Part of the stand-in host: stands for NeoForge's payload context: the direction a payload travels, the
// player on the receiving side (the sender on the server, the local player on the client), work queued for
// the receiving side's game thread, and the connection.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    PacketFlow flow();

    Player player();

    CompletableFuture<Void> enqueueWork(Runnable work);

    Connection connection();
}
