/*
 * Draws a checkpoint zone's border as an outline ring on every frame, with no condition.
 * ZoneOutlineRenderer gets fixed ring settings plus CheckpointZoneBounds::isBorderCell, which
 * chooses the cells that form the border. Off-screen rendering is always on, and the view distance
 * is 128 blocks.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.pelvalin.block.entity.CheckpointZoneBlockEntity;
import net.pelvalin.content.parkourrun.CheckpointZoneBounds;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.phys.Vec3;

public class CheckpointZoneBlockEntityRenderer implements BlockEntityRenderer<CheckpointZoneBlockEntity> {

    public CheckpointZoneBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(
            CheckpointZoneBlockEntity be,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            int packedOverlay,
            Vec3 cameraPos) {
        // The push and pop around the call keep any transform the outline renderer applies from
        // reaching later renderers that share this pose stack.
        poseStack.pushPose();
        int ny = 5;
        ZoneOutlineRenderer.renderBorderRingOutline(
                poseStack,
                buffer,
                ny,
                1.0F,
                0.001F,
                0.95F,
                0.78F,
                0.12F,
                0.92F,
                CheckpointZoneBounds::isBorderCell);
        poseStack.popPose();
    }

    @Override
    public boolean shouldRenderOffScreen(CheckpointZoneBlockEntity blockEntity) {
        return true;
    }

    @Override
    public int getViewDistance() {
        return 128;
    }
}
