/*
 * Renders proximity blocks by handing each frame to ProximityAlphaCubeRenderer as a full unit cube
 * with a 4.0 view range, so nothing is drawn once the player is more than 4.5 blocks from the
 * block's centre.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.pelvalin.block.entity.ProximityBlockEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.phys.Vec3;

public class ProximityBlockEntityRenderer implements BlockEntityRenderer<ProximityBlockEntity> {
    public ProximityBlockEntityRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(ProximityBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay, Vec3 cameraPos) {
        ProximityAlphaCubeRenderer.render(blockEntity, poseStack, buffer, packedLight, 4.0);
    }

    @Override
    public boolean shouldRenderOffScreen(ProximityBlockEntity blockEntity) {
        // Returning true keeps the renderer from being culled by the block's bounds; the distance
        // check decides visibility instead.
        return true;
    }
}
