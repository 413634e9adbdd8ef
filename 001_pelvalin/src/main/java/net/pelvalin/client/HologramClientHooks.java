/*
 * Opens the hologram configuration screen from a received HologramOpenMessage once a local player
 * exists; otherwise it opens nothing.
 */
package net.pelvalin.client;

import net.pelvalin.client.gui.HologramConfigScreen;
import net.pelvalin.network.HologramOpenMessage;
import net.minecraft.client.Minecraft;

public class HologramClientHooks {
	public static void openHologramConfig(HologramOpenMessage message) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null)
			return;
		mc.m_91152_(new HologramConfigScreen(message));
	}
}
