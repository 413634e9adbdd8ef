/*
 * Each HUD render picks the closest enabled bubble with non-blank text and draws its speaker and
 * wrapped text in a panel. Two static fields link the render and key handlers: activeBubblePos
 * remembers which bubble is shown, and overlayDismissed hides it. Both fields reset whenever the
 * player or level is missing or no bubble qualifies.
 */
package net.pelvalin.client;

import java.util.List;

import net.pelvalin.block.entity.TextbubbleBlockEntity;
import net.pelvalin.content.zones.LegacyFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * Shows the nearest textbubble's text as a HUD panel while the player stands next to it.
 * Any key press hides the panel until a different bubble becomes the nearest one.
 */
@Mod.EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT)
public class TextbubbleClientEvents {
    private static BlockPos activeBubblePos = null;
    private static boolean overlayDismissed = false;

    @SubscribeEvent
    public static void onKey(InputEvent.Key event) {
        // Only key presses count, not repeats or releases, and only while a bubble is active, so a
        // press made far from any bubble cannot dismiss the next one in advance.
        if (activeBubblePos != null && event.getAction() == GLFW.GLFW_PRESS) {
            overlayDismissed = true;
        }
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            activeBubblePos = null;
            overlayDismissed = false;
            return;
        }

        TextbubbleBlockEntity tb = null;
        BlockPos bestPos = null;
        double bestDistance = Double.MAX_VALUE;
        BlockPos playerPos = BlockPos.m_274561_(mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_());

        // Scans a 3 by 4 by 3 box, from one block below to two above the player's block, which is
        // 36 positions per frame.
        for (BlockPos scanPos : BlockPos.m_121940_(playerPos.m_7918_(-1, -1, -1), playerPos.m_7918_(1, 2, 1))) {
            BlockEntity be = mc.f_91073_.m_7702_(scanPos);
            if (!(be instanceof TextbubbleBlockEntity candidate) || !candidate.isOverlayEnabled()) {
                continue;
            }
            String formatted = candidate.getFormattedText();
            if (formatted == null || formatted.trim().isEmpty()) {
                continue;
            }
            // Squared distance to the block centre
            double distance = mc.f_91074_.m_20182_().m_82531_(scanPos.m_123341_() + 0.5, scanPos.m_123342_() + 0.5, scanPos.m_123343_() + 0.5);
            // The squared-distance limit of 4.0 means within 2 blocks of the centre; the strict
            // comparison keeps the first of several equally close candidates.
            if (distance <= 4.0 && distance < bestDistance) {
                bestDistance = distance;
                // The scan iterator reuses one mutable position, so an immutable copy is kept.
                bestPos = scanPos.m_7949_();
                tb = candidate;
            }
        }

        if (tb == null || bestPos == null) {
            activeBubblePos = null;
            overlayDismissed = false;
            return;
        }

        if (activeBubblePos == null || !activeBubblePos.equals(bestPos)) {
            activeBubblePos = bestPos;
            overlayDismissed = false;
        }

        if (overlayDismissed) {
            return;
        }

        String formatted = tb.getFormattedText();
        if (formatted == null || formatted.trim().isEmpty()) {
            return;
        }

        int guiW = event.getGuiGraphics().m_280182_();
        int guiH = event.getGuiGraphics().m_280206_();
        // Example: a 300-pixel-wide GUI gives a 260-pixel box at x 20, with text wrapping at 240.
        int boxW = Math.min(320, guiW - 40);
        int x = (guiW - boxW) / 2;
        int y = guiH - 130;

        List<FormattedCharSequence> lines = mc.f_91062_.m_92923_(Component.m_237113_(formatted), boxW - 20);
        int maxLines = 8;
        int shown = Math.min(lines.size(), maxLines);
        // A header of 18 plus 10 per line plus a footer of 12: 8 lines give a 110-pixel box that
        // ends 20 pixels above the bottom.
        int boxH = 18 + shown * 10 + 12;

        // Panel background and top accent bar
        event.getGuiGraphics().m_280509_(x, y, x + boxW, y + boxH, 0xCC101018);
        event.getGuiGraphics().m_280509_(x, y, x + boxW, y + 2, 0xFFFFDD44);

        String speaker = tb.getSpeakerName();
        if (speaker == null || speaker.isBlank()) {
            speaker = "Speech Bubble";
        }

        event.getGuiGraphics().m_280614_(mc.f_91062_, LegacyFormatting.toComponent(speaker), x + 8, y + 6, 0xFFFFDD44, false);

        for (int i = 0; i < shown; i++) {
            event.getGuiGraphics().m_280649_(mc.f_91062_, lines.get(i), x + 10, y + 20 + (i * 10), 0xFFFFFFFF, false);
        }

        if (lines.size() > maxLines) {
            event.getGuiGraphics().m_280056_(mc.f_91062_, "... text clipped", x + 10, y + 20 + (shown * 10), 0xFFFF6666, false);
        }

        event.getGuiGraphics().m_280056_(mc.f_91062_, "Press any key to hide", x + boxW - 110, y + boxH - 10, 0xFFBBBBBB, false);
    }
}
