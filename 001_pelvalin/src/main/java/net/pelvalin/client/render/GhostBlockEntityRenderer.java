/*
 * Lets a ghost block look like another block by drawing its captured mimic state with the block
 * renderer. It uses the light and overlay it receives, so the copy is lit like the spot where it
 * stands. Off-screen rendering is always on, and the view distance is 128 blocks.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.pelvalin.block.entity.GhostBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Renders the ghost block entity as a copy of whatever block it's mimicking.
 * When no mimic state has been captured, renders nothing (fully invisible).
 */
public class GhostBlockEntityRenderer implements BlockEntityRenderer<GhostBlockEntity> {

    public GhostBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(
            GhostBlockEntity blockEntity,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            int packedOverlay,
            Vec3 cameraPos) {
        BlockState mimic = blockEntity.getMimicState();
        // An air state has no model to draw, so it returns early like a missing state and skips
        // the pose push and the renderer call.
        if (mimic == null || mimic.isAir()) {
            return;
        }
        // The push and pop bracket the draw, so the pose stack goes back to the caller as it came
        // in.
        poseStack.pushPose();
        Minecraft.getInstance().getBlockRenderer().renderSingleBlock(
                mimic,
                poseStack,
                buffer,
                packedLight,
                packedOverlay
        );
        poseStack.popPose();
    }

    @Override
    public boolean shouldRenderOffScreen(GhostBlockEntity blockEntity) {
        return true;
    }

    @Override
    public int getViewDistance() {
        return 128;
    }
}
