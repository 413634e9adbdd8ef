// Part of the stand-in host: makes an entity renderer from the render context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    class Context {
        private final Font font;

        public Context(Font font) { this.font = font; }

        public Font getFont() { return font; }
    }
}
