/*
 * Draws up to a given number of text lines centred on the current pose origin, for in-world
 * labels. Each line is drawn twice: a faint see-through pass with a background panel, then a
 * normal white pass at the same spot. Text behind blocks therefore shows dimly, and in the open it
 * shows clearly.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix4f;

public final class FlatWorldTextRenderer {
    private static final float TEXT_SCALE = 0.025F;
    private static final int LINE_HEIGHT = 10;

    private FlatWorldTextRenderer() {
    }

    public static void drawCenteredLines(Font font, List<FormattedCharSequence> lines, int maxLines, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (lines.isEmpty()) {
            return;
        }

        int lineCount = Math.min(lines.size(), maxLines);
        float backgroundOpacity = Minecraft.m_91087_().f_91066_.m_92141_(0.25F);
        // The player's background-opacity option, with 0.25 as the fallback, goes into the alpha
        // byte only: 0.25 gives 63, so the colour is 0x3F000000.
        int backgroundColor = (int) (backgroundOpacity * 255.0F) << 24;
        // Negating X and Y keeps the text upright and not mirrored; 0.025 makes each 10-unit line
        // a quarter of a block tall.
        poseStack.m_85841_(-TEXT_SCALE, -TEXT_SCALE, TEXT_SCALE);
        // Centres the block of lines vertically: 3 lines give startY -15, so the rows sit at -15,
        // -5 and 5.
        int startY = -(lineCount * LINE_HEIGHT) / 2;

        for (int i = 0; i < lineCount; i++) {
            FormattedCharSequence line = lines.get(i);
            int width = font.m_92724_(line);
            float x = -width / 2.0F;
            float y = startY + i * LINE_HEIGHT;
            Matrix4f matrix = poseStack.m_85850_().m_252922_();

            font.m_272191_(line, x, y, 0x20FFFFFF, false, matrix, buffer, Font.DisplayMode.SEE_THROUGH, backgroundColor, packedLight);
            font.m_272191_(line, x, y, -1, false, matrix, buffer, Font.DisplayMode.NORMAL, 0, packedLight);
        }
    }
}
