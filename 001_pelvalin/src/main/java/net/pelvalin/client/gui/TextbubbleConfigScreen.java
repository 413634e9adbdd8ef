/*
 * Edits a speech-bubble block's speaker name, text and two display toggles, starting from the
 * values in a TextbubbleOpenMessage. The constructor copies the two toggle flags into mutable
 * fields. m_7856_ builds the two text fields and the buttons on a centred 340×198 panel, and
 * m_88315_ draws labels, a character counter, overflow warnings and an optional help box from the
 * live text. Save sends a TextbubbleSaveMessage with the edited values and then closes; Cancel
 * closes without sending anything.
 */
package net.pelvalin.client.gui;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.network.TextbubbleOpenMessage;
import net.pelvalin.network.TextbubbleSaveMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.PacketDistributor;

public class TextbubbleConfigScreen extends Screen {
    private final TextbubbleOpenMessage data;
    private EditBox speakerBox;
    private EditBox textBox;
    private Button overlayButton;
    private Button hologramButton;
    private Button helpButton;
    private boolean overlayEnabled;
    private boolean hologramEnabled;
    /**
     * Only the ? button toggles this, and it only affects what m_88315_ draws.
     */
    private boolean showHelp = false;

    private int left;
    private int top;

    private final int panelW = 340;
    private final int panelH = 198;

    public TextbubbleConfigScreen(TextbubbleOpenMessage message) {
        super(Component.m_237113_("Speech Bubble / Hologram Config"));
        this.data = message;
        // The toggles are copied here rather than in m_7856_. If m_7856_ runs again, the rebuilt
        // buttons keep the user's switches, but both text fields are refilled from data.
        this.overlayEnabled = message.overlayEnabled();
        this.hologramEnabled = message.hologramEnabled();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.left = (this.f_96543_ - panelW) / 2;
        this.top = Math.max(8, (this.f_96544_ - panelH) / 2);

        this.speakerBox = new EditBox(this.f_96547_, left + 14, top + 30, panelW - 28, 18, Component.m_237113_("Speaker"));
        // The 320 given to the text field below is the same maximum that m_88315_ shows in its
        // counter.
        this.speakerBox.m_94199_(48);
        this.speakerBox.m_94144_(data.speakerName());
        this.speakerBox.m_257771_(Component.m_237113_("Speaker name"));
        this.m_142416_(this.speakerBox);

        this.textBox = new EditBox(this.f_96547_, left + 14, top + 54, panelW - 28, 18, Component.m_237113_("Text"));
        this.textBox.m_94199_(320);
        this.textBox.m_94144_(data.text());
        // The hint refers to the two-character backslash-n escape, which is also what
        // estimateLines splits on.
        this.textBox.m_257771_(Component.m_237113_("Text (use \\n for newline, &l/&n/&o and &0..&f color)"));
        this.m_142416_(this.textBox);

        // Each toggle flips its field and relabels the same button through getOverlayText or
        // getHologramText, so the label always matches the state. Nothing is sent until Save.
        this.overlayButton = Button.m_253074_(getOverlayText(), b -> {
                overlayEnabled = !overlayEnabled;
                b.m_93666_(getOverlayText());
            }).m_252987_(left + 14, top + 82, panelW - 28, 20).m_253136_();
        this.m_142416_(this.overlayButton);

        this.hologramButton = Button.m_253074_(getHologramText(), b -> {
                hologramEnabled = !hologramEnabled;
                b.m_93666_(getHologramText());
            }).m_252987_(left + 14, top + 106, panelW - 28, 20).m_253136_();
        this.m_142416_(this.hologramButton);

        this.helpButton = Button.m_253074_(Component.m_237113_("?"), b -> showHelp = !showHelp)
            .m_252987_(left + panelW - 26, top + 6, 20, 20).m_253136_();
        this.m_142416_(this.helpButton);

        this.m_142416_(Button.m_253074_(Component.m_237113_("Save"), b -> saveAndClose())
            .m_252987_(left + 14, top + panelH - 30, 80, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), b -> this.m_7379_())
            .m_252987_(left + 100, top + panelH - 30, 80, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280509_(left, top, left + panelW, top + panelH, 0xDD101018);
        g.m_280509_(left, top, left + panelW, top + 2, 0xFFFFDD44);
        g.m_280509_(left, top + panelH - 2, left + panelW, top + panelH, 0xFFFFDD44);

        g.m_280056_(this.f_96547_, "Speech Bubble", left + 12, top + 10, 0xFFFFDD44, false);
        g.m_280056_(this.f_96547_, "Speaker:", left + 14, top + 20, 0xFFFFFFFF, false);
        g.m_280056_(this.f_96547_, "Text:", left + 14, top + 44, 0xFFFFFFFF, false);

        // The counter turns red above 280 characters, within 40 of 320. The null checks cover a
        // draw that happens before m_7856_ has created the boxes.
        int chars = textBox != null ? textBox.m_94155_().length() : 0;
        String count = chars + "/320";
        int countColor = chars > 280 ? 0xFFFF6666 : 0xFFAAAAAA;
        g.m_280056_(this.f_96547_, count, left + panelW - 70, top + 70, countColor, false);

        String text = textBox != null ? textBox.m_94155_() : "";
        // Lines are estimated at 42 characters each. More than 7 warns about the floating display,
        // and more than 11 adds the overlay warning; for example, 300 characters with no breaks
        // gives ceil(300/42) = 8, which shows only the first warning.
        int estimatedLines = estimateLines(text, 42);
        if (estimatedLines > 7) {
            g.m_280056_(this.f_96547_, "Warning: text may overflow floating display.", left + 14, top + 130, 0xFFFF6666, false);
        }
        if (estimatedLines > 11) {
            g.m_280056_(this.f_96547_, "Warning: overlay box may clip long text.", left + 14, top + 142, 0xFFFF6666, false);
        }

        // The help box spans top+132 to top+184, the same area as the warnings, and is drawn after
        // them so it covers them.
        if (showHelp) {
            int hx = left + 8;
            int hy = top + 132;
            int hw = panelW - 16;
            int hh = 52;
            g.m_280509_(hx, hy, hx + hw, hy + hh, 0xE0202028);
            g.m_280056_(this.f_96547_, "Format Help", hx + 8, hy + 6, 0xFFFFDD44, false);
            g.m_280056_(this.f_96547_, "New line: \\n", hx + 8, hy + 18, 0xFFFFFFFF, false);
            g.m_280056_(this.f_96547_, "Styles: &l &o &n &m &r | Colors: &0..&f", hx + 8, hy + 30, 0xFFFFFFFF, false);
            g.m_280056_(this.f_96547_, "Example: &cRed &aGreen", hx + 8, hy + 42, 0xFFBFC7D4, false);
        }

        super.m_88315_(g, mouseX, mouseY, partialTick);

        // The edit boxes are drawn again after super, so they end up above everything this method
        // drew earlier.
        if (speakerBox != null) speakerBox.m_88315_(g, mouseX, mouseY, partialTick);
        if (textBox != null) textBox.m_88315_(g, mouseX, mouseY, partialTick);
    }

    // Rough line count: splits on the literal "\n" escape and wraps every maxPerLine characters.
    private static int estimateLines(String text, int maxPerLine) {
        // Null or empty text counts as one line. Literal backslash-r pairs are removed, then the
        // text is split on the backslash-n escape rather than on real newlines, with limit -1 so
        // trailing empty segments still count. Each segment adds ceil(len/maxPerLine) lines, and
        // at least 1; for example, "abc" followed by the escape and 85 characters gives 1 + 3 = 4.
        if (text == null || text.isEmpty()) return 1;
        String[] raw = text.replace("\\r", "").split("\\\\n", -1);
        int lines = 0;
        for (String s : raw) {
            int len = Math.max(1, s.length());
            lines += (len + maxPerLine - 1) / maxPerLine;
        }
        return lines;
    }

    private Component getOverlayText() {
        return Component.m_237113_(overlayEnabled ? "Overlay on walk: ON" : "Overlay on walk: OFF");
    }

    private Component getHologramText() {
        return Component.m_237113_(hologramEnabled ? "Floating text: ON" : "Floating text: OFF");
    }

    private void saveAndClose() {
        // The speaker falls back to the original name when the box is missing. The offsets,
        // face-player flag and yaw are sent back exactly as received, so this screen cannot change
        // them.
        String text = textBox != null ? textBox.m_94155_() : "";
        double ox = data.offsetX();
        double oy = data.offsetY();
        double oz = data.offsetZ();
        float yaw = data.fixedYaw();

        BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.SERVER.noArg(),
            new TextbubbleSaveMessage(
                data.x(), data.y(), data.z(),
                speakerBox != null ? speakerBox.m_94155_() : data.speakerName(),
                text,
                ox,
                oy,
                oz,
                data.facePlayer(),
                yaw,
                overlayEnabled,
                hologramEnabled
            ));
        this.m_7379_();
    }

    @Override
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    public boolean shouldBlurBackground() {
        return false;
    }
}
