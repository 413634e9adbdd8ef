/*
 * Draws a zone block's area as a coloured box outline. The box is drawn only when ZoneVisualHelper
 * gives the block a colour and bounds, and ZonePreviewHelper.holdsZoneItem accepts the block's
 * item.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.pelvalin.client.ZonePreviewHelper;
import net.pelvalin.content.zones.ZoneVisualHelper;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

public class GenericZoneBlockEntityRenderer<T extends BlockEntity> implements BlockEntityRenderer<T> {

    public GenericZoneBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(T be, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight,
            int packedOverlay) {
        Block block = be.m_58900_().m_60734_();
        float[] color = ZoneVisualHelper.outlineColor(block);
        if (color == null)
            return;
        if (!ZonePreviewHelper.holdsZoneItem(block.m_5456_()))
            return;
        // The bounds are in world coordinates; renderBox shifts them by the block position because
        // the pose is already at the block's origin.
        AABB worldBox = ZoneVisualHelper.zoneBounds(be);
        if (worldBox == null)
            return;
        ZoneOutlineRenderer.renderBox(poseStack, buffer, be.m_58899_(), worldBox, color[0], color[1], color[2],
                color[3]);
    }

    /**
     * Returning true keeps the outline drawn when the block itself is off-screen, since the zone
     * box can reach far past the block.
     */
    @Override
    public boolean m_5932_(T blockEntity) {
        return true;
    }

    /**
     * The outline stays visible from up to 128 blocks away.
     */
    @Override
    public int m_142163_() {
        return 128;
    }
}
