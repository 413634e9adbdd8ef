// Part of the stand-in host: what an entity renderer extracts from an entity before drawing.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public double x, y, z;
}
