// Part of the stand-in host: stands for the game's network connection. The stand-in passes packets within one
// process; a connection only remembers whether (and why) it was disconnected.
package net.minecraft.network;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;

public class Connection {
    private final PacketFlow receiving;
    private Component disconnectReason;

    public Connection(PacketFlow receiving) {
        this.receiving = receiving;
    }

    public PacketFlow getReceiving() {
        return receiving;
    }

    public void disconnect(Component reason) {
        this.disconnectReason = reason;
        System.out.println("Disconnected: " + (reason == null ? "" : reason.getString()));
    }

    public void m_129507_(Component reason) {
        disconnect(reason);
    }

    public boolean isConnected() {
        return disconnectReason == null;
    }

    public Component getDisconnectedReason() {
        return disconnectReason;
    }
}
