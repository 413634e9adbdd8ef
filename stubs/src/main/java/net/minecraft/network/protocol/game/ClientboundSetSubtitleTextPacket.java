// Part of the stand-in host: stands for the packet that sets the subtitle text shown to a player.
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public class ClientboundSetSubtitleTextPacket implements Packet<ClientGamePacketListener> {
    private final Component text;

    public ClientboundSetSubtitleTextPacket(Component text) {
        this.text = text;
    }

    public ClientboundSetSubtitleTextPacket(FriendlyByteBuf buffer) {
        this.text = Component.literal(buffer.readUtf());
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.writeUtf(text.getString());
    }

    public Component text() {
        return text;
    }

    public Component getText() {
        return text;
    }
}
