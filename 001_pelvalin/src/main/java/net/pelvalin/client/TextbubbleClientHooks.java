/*
 * Opens the textbubble configuration screen from an open message, and ignores the message while no
 * local player exists.
 */
package net.pelvalin.client;

import net.pelvalin.client.gui.TextbubbleConfigScreen;
import net.pelvalin.network.TextbubbleOpenMessage;
import net.minecraft.client.Minecraft;

public class TextbubbleClientHooks {
    public static void openTextbubbleConfig(TextbubbleOpenMessage message) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) {
            return;
        }
        minecraft.m_91152_(new TextbubbleConfigScreen(message));
    }
}
