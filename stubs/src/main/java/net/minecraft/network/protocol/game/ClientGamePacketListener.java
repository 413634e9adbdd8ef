// Part of the stand-in host: stands for the client side's listener of game packets.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
