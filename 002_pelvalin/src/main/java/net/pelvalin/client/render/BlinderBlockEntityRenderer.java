/*
 * Draws a blinder block as a glowing purple silhouette, but only when the client state reports
 * that its position shows through the blinding fog, so the player can still find it. The block is
 * drawn into the game's outline buffer at full brightness, not into the buffer handed to render.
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
    public void render(BlinderBlockEntity blockEntity, float partialTick, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight, int packedOverlay, Vec3 cameraPos) {
        // When the block is not meant to show, nothing at all is drawn for it here.
        if (!BlinderClientState.isVisibleThroughFog(blockEntity.getBlockPos())) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        OutlineBufferSource outline = mc.renderBuffers().outlineBufferSource();
        // The outline colour is set as RGBA 220, 70, 255, 255, a fully opaque violet.
        outline.setColor(220, 70, 255, 255);
        BlockState state = blockEntity.getBlockState();
        // The passed packedLight and packedOverlay are not used; fixed full-bright light and no
        // overlay give the same look in any lighting.
        mc.getBlockRenderer().renderSingleBlock(state, poseStack, outline, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY);
    }
}
