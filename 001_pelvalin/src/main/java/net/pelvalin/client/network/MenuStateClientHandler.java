package net.pelvalin.client.network;

import net.pelvalin.menu.ScreenAccessor;
import net.minecraft.client.Minecraft;

/**
 * Forwards menu element state updates to the currently open screen, if it accepts them.
 */
public final class MenuStateClientHandler {
	private MenuStateClientHandler() {}

	public static void updateScreenIfOpen(int elementType, String name, Object elementState) {
		// The update is dropped when no screen is open or when the open screen is not a
		// ScreenAccessor.
		if (Minecraft.getInstance().screen instanceof ScreenAccessor accessor) {
			accessor.updateMenuState(elementType, name, elementState);
		}
	}
}
