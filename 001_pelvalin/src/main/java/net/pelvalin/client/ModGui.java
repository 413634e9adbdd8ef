package net.pelvalin.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * Drawing helpers shared by the mod's screens.
 */
public final class ModGui {
	private ModGui() {
	}

	/**
	 * Draws the whole texture, of size texWidth by texHeight, into the rectangle at x, y of size
	 * width by height.
	 */
	public static void blit(GuiGraphics guiGraphics, ResourceLocation texture, int x, int y, int width, int height, int texWidth, int texHeight) {
		guiGraphics.blit(texture, x, y, 0, 0, width, height, texWidth, texHeight);
	}
}
