// Part of the stand-in host: stands for a game network packet.
package net.minecraft.network.protocol;

import net.minecraft.network.FriendlyByteBuf;

public interface Packet<T> {
    /** Writes this packet's fields; the reading side uses the packet's buffer constructor. */
    default void write(FriendlyByteBuf buffer) {
    }
}
