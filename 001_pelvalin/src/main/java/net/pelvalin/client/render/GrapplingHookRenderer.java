/*
 * Gives the grappling hook entity a renderer made only of the required pieces: a plain
 * EntityRenderState and the lead knot texture. It has no drawing code of its own.
 */
package net.pelvalin.client.render;

import net.pelvalin.entity.GrapplingHookEntity;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.resources.ResourceLocation;

/**
 * Minimal renderer for {@link GrapplingHookEntity}.
 */
public class GrapplingHookRenderer extends EntityRenderer<GrapplingHookEntity, EntityRenderState> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/entity/lead_knot.png");

    public GrapplingHookRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public EntityRenderState createRenderState() {
        // A new, empty state is made on each call, and no hook-specific data is put into it.
        return new EntityRenderState();
    }

    public ResourceLocation getTextureLocation(EntityRenderState state) {
        return TEXTURE;
    }

}
