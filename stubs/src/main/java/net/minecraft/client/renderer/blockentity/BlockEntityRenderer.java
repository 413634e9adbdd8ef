// Part of the stand-in host: draws a block entity (nothing is drawn in the stand-in). Each SRG-named hook falls
// through to its mapped name.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public interface BlockEntityRenderer<T extends BlockEntity> {
    default void m_6922_(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        render(blockEntity, partialTick, poseStack, buffer, packedLight, packedOverlay, Vec3.ZERO);
    }
    default void render(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay, Vec3 cameraPos) { }

    default boolean m_5932_(T blockEntity) { return shouldRenderOffScreen(blockEntity); }
    default boolean shouldRenderOffScreen(T blockEntity) { return false; }

    default int m_142163_() { return getViewDistance(); }
    default int getViewDistance() { return 64; }
}
