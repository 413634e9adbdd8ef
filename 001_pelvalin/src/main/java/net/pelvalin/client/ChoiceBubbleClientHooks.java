/*
 * Opens one of two choice-bubble screens on the client, config or dialog, each built from the
 * message it is given. Both methods return without opening anything when no local player exists.
 */
package net.pelvalin.client;

import net.pelvalin.client.gui.ChoiceBubbleConfigScreen;
import net.pelvalin.client.gui.ChoiceBubbleDialogScreen;
import net.pelvalin.network.ChoiceBubbleOpenConfigMessage;
import net.pelvalin.network.ChoiceBubbleOpenDialogMessage;
import net.minecraft.client.Minecraft;

public class ChoiceBubbleClientHooks {

	public static void openChoiceBubbleConfig(ChoiceBubbleOpenConfigMessage message) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null)
			return;
		mc.m_91152_(new ChoiceBubbleConfigScreen(message));
	}

	public static void openChoiceBubbleDialog(ChoiceBubbleOpenDialogMessage message) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null)
			return;
		mc.m_91152_(new ChoiceBubbleDialogScreen(message));
	}
}
