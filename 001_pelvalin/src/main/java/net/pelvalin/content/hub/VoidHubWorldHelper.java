package net.pelvalin.content.hub;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/** Recognises the mod's void hub world. */
public final class VoidHubWorldHelper {
	/** Dimension id of the hub. */
	public static final ResourceLocation VOID_HUB = ResourceLocation.fromNamespaceAndPath("block_effect", "void_hub");

	private VoidHubWorldHelper() {
	}

	/** A plain id comparison, cheap enough for the periodic player checks. */
	public static boolean isVoidHubWorld(Level level) {
		return level != null && VOID_HUB.equals(level.dimension().location());
	}
}
