/*
 * Provides what an entity renderer needs for the kinetic platform: a new plain EntityRenderState
 * on each call and a fixed white texture location. The platform's visible blocks are drawn by the
 * world-render event handler, not by this class.
 */
package net.pelvalin.client.render;

import net.pelvalin.entity.KineticPlatformEntity;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.resources.ResourceLocation;

/**
 * Kinetic platform blocks are drawn by {@link KineticPlatformRenderClient}; this type exists for
 * registration.
 */
public class KineticPlatformEntityRenderer extends EntityRenderer<KineticPlatformEntity, EntityRenderState> {

    public KineticPlatformEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public EntityRenderState createRenderState() {
        return new EntityRenderState();
    }

    public ResourceLocation getTextureLocation(EntityRenderState state) {
        return ResourceLocation.withDefaultNamespace("textures/misc/white.png");
    }
}
