// Part of the stand-in host: Forge's network event types; Context is what a message handler gets with its message.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final Connection connection;
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private final Executor mainThread;
        private boolean packetHandled;

        /** mainThread runs enqueued work on the receiving side's game thread (null: run at once). */
        public Context(Connection connection, NetworkDirection direction, ServerPlayer sender, Executor mainThread) {
            this.connection = connection;
            this.direction = direction;
            this.sender = sender;
            this.mainThread = mainThread == null ? Runnable::run : mainThread;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        /** The player who sent the packet, on the server; null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        public Connection getNetworkManager() {
            return connection;
        }

        public CompletableFuture<Void> enqueueWork(Runnable work) {
            return CompletableFuture.runAsync(work, mainThread);
        }

        public void setPacketHandled(boolean handled) {
            this.packetHandled = handled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
