/*
 * Shows a text bubble block's speaker and message as a floating hologram while it is enabled. The
 * speaker is written in gold (&6) and reset before the body. The text is wrapped at 140 font
 * units, capped at 8 lines and drawn by FlatWorldTextRenderer. It sits 1.2 blocks above the block
 * centre plus the block entity's offsets, and either faces the camera or keeps a fixed yaw.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.pelvalin.block.entity.TextbubbleBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.util.FormattedCharSequence;

public class TextbubbleBlockEntityRenderer implements BlockEntityRenderer<TextbubbleBlockEntity> {
    private final Font font;

    public TextbubbleBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.font = context.m_173586_();
    }

    @Override
    public void m_6922_(TextbubbleBlockEntity be, float partialTick, PoseStack poseStack, MultiBufferSource buffer,
            int packedLight, int packedOverlay) {
        if (!be.isHologramEnabled()) {
            return;
        }

        String speaker = be.getSpeakerName();
        if (speaker == null || speaker.isBlank()) {
            // A blank speaker name falls back to a generic title, so the bubble always has a
            // heading.
            speaker = "Speech Bubble";
        }
        String body = be.getFormattedText();
        if (body == null || body.trim().isEmpty()) {
            body = "";
        }
        // An empty body shows only the speaker, with no colour codes. Speaker "Guide" and body
        // "Hi" give "&6Guide&r\nHi", which is two lines.
        String display = body.isBlank()
                ? speaker
                : "&6" + speaker + "&r\n" + body;
        if (display.isBlank()) {
            return;
        }

        // The display string is turned into a styled component, then split into lines no wider
        // than 140 font units.
        java.util.List<FormattedCharSequence> lines =
                this.font.m_92923_(net.pelvalin.content.zones.LegacyFormatting.toComponent(display), 140);
        if (lines.isEmpty()) {
            return;
        }
        // Lines beyond the eighth are dropped.
        int lineCount = Math.min(lines.size(), 8);

        poseStack.m_85836_();
        poseStack.m_85837_(0.5 + be.getOffsetX(), 1.2 + be.getOffsetY(), 0.5 + be.getOffsetZ());
        if (be.isFacePlayer()) {
            // Applies the camera's rotation, then a half turn, so the text's front faces the
            // viewer.
            poseStack.m_252781_(Minecraft.m_91087_().m_91290_().m_253208_());
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        } else {
            // Otherwise the bubble keeps the stored yaw, negated, as its rotation about the
            // vertical axis.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-be.getFixedYaw()));
        }
        FlatWorldTextRenderer.drawCenteredLines(this.font, lines, lineCount, poseStack, buffer, packedLight);

        poseStack.m_85849_();
    }

    @Override
    public boolean m_5932_(TextbubbleBlockEntity blockEntity) {
        return true;
    }

    @Override
    public int m_142163_() {
        return 96;
    }
}
