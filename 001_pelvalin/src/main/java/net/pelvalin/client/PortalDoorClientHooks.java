/*
 * Opens the portal door configuration screen built from a received PortalDoorOpenConfigMessage,
 * and only when a local player exists.
 */
package net.pelvalin.client;

import net.pelvalin.client.gui.PortalDoorConfigScreen;
import net.pelvalin.network.PortalDoorOpenConfigMessage;
import net.minecraft.client.Minecraft;

public class PortalDoorClientHooks {
	public static void openPortalDoorConfig(PortalDoorOpenConfigMessage message) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null)
			return;
		mc.m_91152_(new PortalDoorConfigScreen(message));
	}
}
