/*
 * Outlines a finish zone in the world. The block's facing is read from its state,
 * FinishZoneBounds.getBounds turns the position and facing into a world-space box, and
 * ZoneOutlineRenderer.renderBox draws that box in a fixed color. Off-screen drawing is always on,
 * and the view distance is 128 blocks.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.pelvalin.block.FinishZoneBlock;
import net.pelvalin.block.entity.FinishZoneBlockEntity;
import net.pelvalin.content.parkourrun.FinishZoneBounds;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class FinishZoneBlockEntityRenderer implements BlockEntityRenderer<FinishZoneBlockEntity> {

    public FinishZoneBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(
            FinishZoneBlockEntity be,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            int packedOverlay,
            Vec3 cameraPos) {
        BlockState blockState = be.getBlockState();
        // If the state here is not a FinishZoneBlock, the FACING property may be missing and
        // getValue would throw, so nothing is drawn.
        if (!(blockState.getBlock() instanceof FinishZoneBlock)) {
            return;
        }
        Direction facing = blockState.getValue(FinishZoneBlock.FACING);
        AABB worldBox = FinishZoneBounds.getBounds(be.getBlockPos(), facing);
        // The box is in world coordinates. The block position is passed as well because the pose
        // stack handed to a block entity renderer is placed at the block's origin.
        ZoneOutlineRenderer.renderBox(poseStack, buffer, be.getBlockPos(), worldBox, 0.2F, 0.85F, 0.35F, 0.9F);
    }

    @Override
    public boolean shouldRenderOffScreen(FinishZoneBlockEntity blockEntity) {
        return true;
    }

    @Override
    public int getViewDistance() {
        return 128;
    }
}
