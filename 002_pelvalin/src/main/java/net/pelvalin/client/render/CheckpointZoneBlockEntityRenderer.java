/*
 * Renders a checkpoint zone as a border ring drawn by ZoneOutlineRenderer.
 * CheckpointZoneBounds.isBorderCell decides which cells of the zone are edge cells that get an
 * outline.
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
        Vec3 cameraPos
    ) {
        // The pose is pushed before the helper and popped after it, so any transform the helper
        // makes cannot affect the block entities rendered next.
        poseStack.pushPose();
        ZoneOutlineRenderer.renderBorderRingOutline(
            poseStack,
            buffer,
            5,
            1.0F,
            0.001F,
            0.95F,
            0.78F,
            0.12F,
            0.92F,
            CheckpointZoneBounds::isBorderCell
        );
        poseStack.popPose();
    }
}
