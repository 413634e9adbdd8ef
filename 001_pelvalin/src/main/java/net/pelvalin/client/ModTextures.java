/*
 * Builds block_effect ResourceLocations for textures from short names. Every builder first strips
 * a leading "textures/" and a trailing ".png". screen and render then add back the full
 * "textures/…/.png" path, while item and block give bare "item/…" or "block/…" paths. For example,
 * screen("textures/screens/a.png") and screen("a") both resolve to textures/screens/a.png.
 */
package net.pelvalin.client;

import net.minecraft.resources.ResourceLocation;

/**
 * Helper for referencing mod textures in GUI and rendering.
 * Paths use forward slashes only. E.g. screen("recipe/comp1to4") -> textures/screens/recipe/comp1to4.png
 */
public final class ModTextures {
	private ModTextures() {
	}

	public static ResourceLocation screen(String name) {
		String path = stripPng(name);
		if (path.startsWith("textures/"))
			return ResourceLocation.fromNamespaceAndPath("block_effect", path + ".png");
		// A name that already names its folder is only prefixed with "textures/", so the folder is
		// not doubled.
		if (path.startsWith("screens/"))
			return ResourceLocation.fromNamespaceAndPath("block_effect", "textures/" + path + ".png");
		return ResourceLocation.fromNamespaceAndPath("block_effect", "textures/screens/" + path + ".png");
	}

	public static ResourceLocation item(String name) {
		// No "textures/" prefix and no ".png" suffix, e.g. item("gem.png") gives
		// block_effect:item/gem.
		return ResourceLocation.fromNamespaceAndPath("block_effect", "item/" + stripPng(name));
	}

	public static ResourceLocation block(String name) {
		return ResourceLocation.fromNamespaceAndPath("block_effect", "block/" + stripPng(name));
	}

	public static ResourceLocation render(String name) {
		String path = stripPng(name);
		if (path.startsWith("textures/"))
			return ResourceLocation.fromNamespaceAndPath("block_effect", path + ".png");
		// Names already under block/, item/ or screens/ keep their folder: render("item/x") gives
		// textures/item/x.png.
		if (path.startsWith("block/") || path.startsWith("item/") || path.startsWith("screens/"))
			return ResourceLocation.fromNamespaceAndPath("block_effect", "textures/" + path + ".png");
		// A bare name falls back to the block folder: render("stone") gives
		// textures/block/stone.png.
		return ResourceLocation.fromNamespaceAndPath("block_effect", "textures/block/" + path + ".png");
	}

	private static String stripPng(String name) {
		// Only one leading "textures/" is removed.
		if (name.startsWith("textures/"))
			name = name.substring("textures/".length());
		if (name.startsWith("screens/") || name.startsWith("item/") || name.startsWith("block/"))
			return stripPngExtension(name);
		return stripPngExtension(name);
	}

	private static String stripPngExtension(String name) {
		// The 4 removed characters are the ".png" suffix.
		return name.endsWith(".png") ? name.substring(0, name.length() - 4) : name;
	}
}
