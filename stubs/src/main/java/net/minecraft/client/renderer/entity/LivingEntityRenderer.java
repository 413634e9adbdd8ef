// Part of the stand-in host: draws a living entity (nothing is drawn); setupRotations turns the pose to the body.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState> extends EntityRenderer<T, S> {
    protected LivingEntityRenderer(EntityRendererProvider.Context context) { super(context); }

    protected void setupRotations(T entity, PoseStack poseStack, float bob, float yBodyRot, float partialTick) {
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - yBodyRot));
    }
}
