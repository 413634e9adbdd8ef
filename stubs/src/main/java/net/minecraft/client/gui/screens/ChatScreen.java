// Part of the stand-in host: the chat input screen.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    public ChatScreen(String initial) { super(Component.literal("Chat")); }

    @Override
    public boolean isPauseScreen() { return false; }
}
