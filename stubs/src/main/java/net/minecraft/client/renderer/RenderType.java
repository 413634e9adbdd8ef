// Part of the stand-in host: names a way of drawing (lines, translucent entity texture ...).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final RenderType LINES = new RenderType("lines", null);

    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) { this.name = name; this.texture = texture; }

    public static RenderType lines() { return LINES; }
    public static RenderType m_110504_() { return lines(); }
    /**
     * Unlike the game, which caches one render type per texture, each call makes a new instance.
     */
    public static RenderType entityTranslucent(ResourceLocation texture) { return new RenderType("entity_translucent", texture); }

    @Override public String toString() { return texture == null ? name : name + "[" + texture + "]"; }
}
