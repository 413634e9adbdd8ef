/*
 * Draws a Blinder block as an outline through the shared outline buffer, but only while
 * BlinderClientState reports its position as visible through fog. The same check decides both
 * whether it draws and whether it renders off screen, so a hidden block is skipped in both cases.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.pelvalin.block.entity.BlinderBlockEntity;
import net.pelvalin.client.BlinderClientState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.OutlineBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class BlinderBlockEntityRenderer implements BlockEntityRenderer<BlinderBlockEntity> {

    public BlinderBlockEntityRenderer(BlockEntityRendererProvider.Context ctx) {
    }

    @Override
    public void render(
            BlinderBlockEntity blockEntity,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            int packedOverlay,
            Vec3 cameraPos) {
        // The check runs on every render call, so a change in the block's visibility shows on the
        // next frame without any cached state.
        if (!BlinderClientState.isVisibleThroughFog(blockEntity.getBlockPos())) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        // setColor changes the shared outline source, so it has to run before the block is queued
        // into it.
        OutlineBufferSource outline = mc.renderBuffers().outlineBufferSource();
        outline.setColor(0xDC, 0x46, 0xFF, 0xFF);
        BlockState state = blockEntity.getBlockState();
        // Full brightness and no overlay give the outline the same look whatever the light at the
        // block; the packedLight and packedOverlay arguments go unused.
        mc.getBlockRenderer().renderSingleBlock(state, poseStack, outline, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY);
    }

    @Override
    public boolean shouldRenderOffScreen(BlinderBlockEntity blockEntity) {
        return BlinderClientState.isVisibleThroughFog(blockEntity.getBlockPos());
    }

    @Override
    public int getViewDistance() {
        return 128;
    }
}
