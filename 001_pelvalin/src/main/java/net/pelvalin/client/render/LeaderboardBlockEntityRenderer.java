/*
 * Draws a leaderboard block's lines as floating text. Each string from buildDisplayLines is parsed
 * for legacy formatting, wrapped to 200 font units and centered, with one row per wrapped piece.
 * Every row is drawn twice: first as a see-through copy shifted by 0.6 units, then as normal text
 * over a background. The block entity's offsets set the position, and the text either follows the
 * camera or uses the fixed yaw.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.pelvalin.block.entity.LeaderboardBlockEntity;
import net.pelvalin.content.zones.LegacyFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.phys.Vec3;

public class LeaderboardBlockEntityRenderer implements BlockEntityRenderer<LeaderboardBlockEntity> {

    private final Font font;

    public LeaderboardBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        font = context.getFont();
    }

    @Override
    public void render(
            LeaderboardBlockEntity be,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            int packedOverlay,
            Vec3 cameraPos) {
        List<String> lines = be.buildDisplayLines();
        // An empty list returns before any pose change, so nothing is drawn.
        if (lines.isEmpty()) {
            return;
        }
        poseStack.pushPose();
        // The 0.5 values center the text on the block and 1.1 raises it; the per-block offsets are
        // added on top of these.
        poseStack.translate(0.5 + be.getOffsetX(), 1.1 + be.getOffsetY(), 0.5 + be.getOffsetZ());
        if (be.isFacePlayer()) {
            poseStack.mulPose(Minecraft.getInstance().getEntityRenderDispatcher().cameraOrientation());
            poseStack.mulPose(Axis.YP.rotationDegrees(180.0f)); // face viewer front when using camera orientation
        } else {
            poseStack.mulPose(Axis.YP.rotationDegrees(-be.getFixedYaw()));
        }
        // A scale of 0.025 maps 40 font units to one block. The negative X and Y flip the glyphs
        // so they read left to right with rows going downward.
        poseStack.scale(-0.025f, -0.025f, 0.025f);

        // lineOffset counts wrapped rows across all raw lines, so a raw line that wraps into three
        // rows pushes the next raw line down three rows.
        int lineOffset = 0;
        int lineHeight = 10;
        for (String rawLine : lines) {
            List<FormattedCharSequence> wrapped = font.split(LegacyFormatting.toComponent(rawLine), 200);
            for (FormattedCharSequence line : wrapped) {
                int width = font.width(line);
                // Centers each row on its own width; a row 120 units wide starts at x -60.
                float x = -width / 2f;
                // Example: the fourth row (lineOffset 3) sits at y 30.
                float y = lineOffset * lineHeight;
                // The first copy uses SEE_THROUGH mode and is shifted by 0.6 units, so it stays
                // visible through blocks behind the main text.
                font.drawInBatch(
                        line,
                        x + 0.6f,
                        y + 0.6f,
                        0xFF10_1018,
                        false,
                        poseStack.last().pose(),
                        buffer,
                        Font.DisplayMode.SEE_THROUGH,
                        0,
                        15728880);
                // The second pass uses NORMAL mode with a background color. Both passes use a
                // fixed packed light instead of packedLight, so the text's brightness does not
                // follow the light at the block.
                font.drawInBatch(
                        line,
                        x,
                        y,
                        0xFFFF_FFFF,
                        false,
                        poseStack.last().pose(),
                        buffer,
                        Font.DisplayMode.NORMAL,
                        0x66000000,
                        15728880);
                lineOffset++;
            }
        }
        poseStack.popPose();
    }

    @Override
    public boolean shouldRenderOffScreen(LeaderboardBlockEntity blockEntity) {
        return true;
    }

    @Override
    public int getViewDistance() {
        return 96;
    }
}
