/*
 * Shows a hologram block's text floating above it. The stored legacy-formatted string becomes a
 * component, is wrapped to 140 font units and cut to at most 8 lines. It is then placed using the
 * block entity's offsets and turned either toward the camera or to a fixed yaw before
 * FlatWorldTextRenderer draws it. Only non-blank holograms are drawn, and only those are passed to
 * HologramDiscoveryClient.tryDiscover.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.pelvalin.block.entity.HologramBlockEntity;
import net.pelvalin.client.HologramDiscoveryClient;
import net.pelvalin.content.zones.LegacyFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.phys.Vec3;

public class HologramBlockEntityRenderer implements BlockEntityRenderer<HologramBlockEntity> {

    private final Font font;

    public HologramBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        font = context.getFont();
    }

    @Override
    public void render(
            HologramBlockEntity be,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            int packedOverlay,
            Vec3 cameraPos) {
        String formatted = be.getFormattedText();
        // Blank or whitespace-only text returns before tryDiscover, so an empty hologram is never
        // reported.
        if (formatted == null || formatted.trim().isEmpty()) {
            return;
        }
        HologramDiscoveryClient.tryDiscover(be);

        Component full = LegacyFormatting.toComponent(formatted);
        int maxWidth = 140;
        List<FormattedCharSequence> lines = font.split(full, maxWidth);
        if (lines.isEmpty()) {
            return;
        }
        // Example: text that wraps into 11 lines gives maxLines 8, so only the first 8 are drawn;
        // 3 lines gives 3.
        int maxLines = Math.min(lines.size(), 8);

        poseStack.pushPose();
        // The 0.5 values center the text on the block and 1.2 raises it above the block's base;
        // the per-block offsets are added on top of these.
        poseStack.translate(0.5 + be.getOffsetX(), 1.2 + be.getOffsetY(), 0.5 + be.getOffsetZ());
        if (be.isFacePlayer()) {
            poseStack.mulPose(Minecraft.getInstance().getEntityRenderDispatcher().cameraOrientation());
            // The extra half turn about Y after the camera rotation makes the text's front face
            // the viewer.
            poseStack.mulPose(Axis.YP.rotationDegrees(180.0f));
        } else {
            poseStack.mulPose(Axis.YP.rotationDegrees(-be.getFixedYaw()));
        }

        FlatWorldTextRenderer.drawCenteredLines(font, lines, maxLines, poseStack, buffer, packedLight);
        poseStack.popPose();
    }

    @Override
    public boolean shouldRenderOffScreen(HologramBlockEntity blockEntity) {
        return true;
    }

    @Override
    public int getViewDistance() {
        return 96;
    }
}
