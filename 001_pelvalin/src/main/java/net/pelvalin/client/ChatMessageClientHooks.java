/*
 * Opens the chat-message configuration screen built from a received ChatMessageOpenMessage, and
 * does nothing while no local player exists.
 */
package net.pelvalin.client;

import net.pelvalin.client.gui.ChatMessageConfigScreen;
import net.pelvalin.network.ChatMessageOpenMessage;
import net.minecraft.client.Minecraft;

public class ChatMessageClientHooks {
	public static void openChatMessageConfig(ChatMessageOpenMessage message) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null)
			return;
		mc.m_91152_(new ChatMessageConfigScreen(message));
	}
}
