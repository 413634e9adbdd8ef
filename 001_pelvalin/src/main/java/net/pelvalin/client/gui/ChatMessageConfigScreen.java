/*
 * Shows an editable text panel filled from a ChatMessageOpenMessage and, on Save, sends the edited
 * text back to the server in a ChatMessageSaveMessage with the same x, y and z. m_7856_ works out
 * the panel origin (left, top) and builds the text box and three buttons. m_88315_ reads those
 * same fields and the live box contents on each call to draw the frame, a character counter, a
 * line-count warning and an optional help overlay. The ? button changes only showHelp, and Save
 * and Cancel both end by calling m_7379_.
 */
package net.pelvalin.client.gui;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.network.ChatMessageOpenMessage;
import net.pelvalin.network.ChatMessageSaveMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.PacketDistributor;

public class ChatMessageConfigScreen extends Screen {
    private final ChatMessageOpenMessage data;
    private EditBox textBox;
    private boolean showHelp = false;
    private int left;
    private int top;
    private final int panelW = 320;
    private final int panelH = 210;

    public ChatMessageConfigScreen(ChatMessageOpenMessage message) {
        super(Component.m_237113_("Chat Message Block"));
        data = message;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        left = (this.f_96543_ - panelW) / 2;
        // Centres the panel within f_96543_ and f_96544_ but keeps top at 8 or more; for example,
        // with f_96544_ = 180 the centred value (180 - 210) / 2 = -15 becomes 8.
        top = Math.max(8, (this.f_96544_ - panelH) / 2);

        textBox = new EditBox(this.f_96547_, left + 12, top + 34, panelW - 24, 18, Component.m_237113_("Text"));
        // The 320 passed to m_94199_ matches the "/320" that m_88315_ draws beside the counter.
        textBox.m_94199_(320);
        textBox.m_94144_(data.text());
        textBox.m_257771_(Component.m_237113_("Chat text (\\n and & formatting supported)"));
        m_142416_(textBox);

        m_142416_(Button.m_253074_(Component.m_237113_("?"), b -> showHelp = !showHelp)
                .m_252987_(left + panelW - 24, top + 6, 18, 18).m_253136_());

        m_142416_(Button.m_253074_(Component.m_237113_("Save"), b -> saveAndClose())
                .m_252987_(left + 12, top + panelH - 30, 70, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), b -> m_7379_())
                .m_252987_(left + 88, top + panelH - 30, 70, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280509_(left, top, left + panelW, top + panelH, 0xDD101018);
        g.m_280509_(left, top, left + panelW, top + 2, 0xFFFFDD44);
        g.m_280509_(left, top + panelH - 2, left + panelW, top + panelH, 0xFFFFDD44);

        g.m_280056_(this.f_96547_, "Chat Message Block", left + 12, top + 10, 0xFFFFDD44, false);
        g.m_280056_(this.f_96547_, "Text:", left + 12, top + 24, 0xFFFFFFFF, false);

        // Counts raw typed characters, including each two-character \n and each & code, so the
        // counter measures input rather than rendered chat; above 280 it turns red.
        int chars = textBox != null ? textBox.m_94155_().length() : 0;
        int countColor = chars > 280 ? 0xFFFF6666 : 0xFFAAAAAA;
        g.m_280056_(this.f_96547_, chars + "/320", left + panelW - 66, top + 56, countColor, false);

        // 56 is the assumed number of characters per line; for example, a 120-character text with
        // no \n gives (120 + 55) / 56 = 3 lines, and more than 6 lines shows the warning.
        int estimatedLines = estimateLines(textBox != null ? textBox.m_94155_() : "", 56);
        if (estimatedLines > 6) {
            g.m_280056_(this.f_96547_, "Warning: chat output has many lines.", left + 12, top + 70, 0xFFFF6666, false);
        }

        if (showHelp) {
            int hx = left + 8;
            int hy = top + 98;
            int hw = panelW - 16;
            int hh = 72;
            g.m_280509_(hx, hy, hx + hw, hy + hh, 0xE0202028);
            g.m_280056_(this.f_96547_, "Format Help", hx + 8, hy + 6, 0xFFFFDD44, false);
            g.m_280056_(this.f_96547_, "New line: \\n", hx + 8, hy + 18, 0xFFFFFFFF, false);
            g.m_280056_(this.f_96547_, "Styles: &l bold, &o italic, &n underline, &m strike, &r reset", hx + 8, hy + 30, 0xFFFFFFFF, false);
            g.m_280056_(this.f_96547_, "Colors: &0..&9 and &a..&f", hx + 8, hy + 42, 0xFFFFFFFF, false);
            g.m_280056_(this.f_96547_, "Tip: use short lines to keep chat readable.", hx + 8, hy + 54, 0xFFAAAAAA, false);
        }

        // Rectangles and labels are drawn before super.m_88315_ and the text box after it, so the
        // widgets land on top of the filled panel.
        super.m_88315_(g, mouseX, mouseY, partialTick);
        if (textBox != null) {
            textBox.m_88315_(g, mouseX, mouseY, partialTick);
        }
    }

    // Lines are separated by the literal two-character sequence "\n"; long segments wrap at maxPerLine.
    private static int estimateLines(String text, int maxPerLine) {
        // A null or empty text still counts as one line.
        if (text == null || text.isEmpty()) return 1;
        // The -1 limit keeps trailing empty segments, so a text ending in \n counts one extra
        // line; \r is stripped first so it does not add length.
        String[] raw = text.replace("\r", "").split("\\\\n", -1);
        int lines = 0;
        for (String s : raw) {
            // An empty segment, such as the one between two adjacent \n, still adds one line; a
            // 57-character segment adds (57 + 55) / 56 = 2.
            int len = Math.max(1, s.length());
            lines += (len + maxPerLine - 1) / maxPerLine;
        }
        return lines;
    }

    private void saveAndClose() {
        // Reuses the x, y and z from the open message unchanged, so the save goes to the position
        // the screen was opened for; a null textBox sends an empty string.
        BlockEffectMod.PACKET_HANDLER.send(
                PacketDistributor.SERVER.noArg(),
                new ChatMessageSaveMessage(
                        data.x(),
                        data.y(),
                        data.z(),
                        textBox != null ? textBox.m_94155_() : ""
                )
        );
        // Closes only after the packet has been handed to the sender; Cancel reaches m_7379_
        // without sending anything.
        m_7379_();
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
