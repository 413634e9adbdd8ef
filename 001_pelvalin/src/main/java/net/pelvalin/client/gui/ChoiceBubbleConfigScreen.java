/*
 * Edits a title, a body text and four option rows (label, action, value) filled from a
 * ChoiceBubbleOpenConfigMessage, and on Save sends all fourteen strings with the original x, y and
 * z in a ChoiceBubbleSaveMessage. m_7856_ builds every field through createBox, which also
 * registers each box with m_142416_. m_88315_ then draws the panel, column headings and action
 * hints around them. The row number in each field name ties the row to the matching l, a and v
 * arguments of the save message.
 */
package net.pelvalin.client.gui;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.network.ChoiceBubbleOpenConfigMessage;
import net.pelvalin.network.ChoiceBubbleSaveMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.PacketDistributor;

public class ChoiceBubbleConfigScreen extends Screen {
    private final ChoiceBubbleOpenConfigMessage data;

    private EditBox titleBox;
    private EditBox textBox;

    /**
     * Each group is one form row: l is the label box, a the action box and v the value box, and
     * the digit is the row, which decides where the values go in ChoiceBubbleSaveMessage.
     */
    private EditBox l0Box, a0Box, v0Box;
    private EditBox l1Box, a1Box, v1Box;
    private EditBox l2Box, a2Box, v2Box;
    private EditBox l3Box, a3Box, v3Box;

    private int left;
    private int top;
    private final int panelW = 440;
    private final int panelH = 280;

    public ChoiceBubbleConfigScreen(ChoiceBubbleOpenConfigMessage message) {
        super(Component.m_237113_("Choice Bubble Config"));
        this.data = message;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        left = (this.f_96543_ - panelW) / 2;
        // Same centring as the other screens, clamped to 8 or more; for example, with f_96544_ =
        // 240 the value (240 - 280) / 2 = -20 becomes 8.
        top = Math.max(8, (this.f_96544_ - panelH) / 2);

        // The fourth argument is the length limit for each field: title 48, body 320, label 28,
        // action 16 and value 160.
        titleBox = createBox(left + 14, top + 26, panelW - 28, 48, data.title());
        textBox = createBox(left + 14, top + 56, panelW - 28, 320, data.text());

        // Rows start at top+96 and step down by 24 (96, 120, 144, 168), so with 18-pixel boxes the
        // last row ends at top+186, above the hint lines at top+232 and the buttons at top+250.
        // Columns sit at x offsets 14, 138 and 234 with widths 120, 92 and 192; the value column
        // ends at 426, which is 14 inside the 440-wide panel.
        int y = top + 96;
        l0Box = createBox(left + 14, y, 120, 28, data.l0());
        a0Box = createBox(left + 138, y, 92, 16, data.a0());
        v0Box = createBox(left + 234, y, 192, 160, data.v0());
        y += 24;
        l1Box = createBox(left + 14, y, 120, 28, data.l1());
        a1Box = createBox(left + 138, y, 92, 16, data.a1());
        v1Box = createBox(left + 234, y, 192, 160, data.v1());
        y += 24;
        l2Box = createBox(left + 14, y, 120, 28, data.l2());
        a2Box = createBox(left + 138, y, 92, 16, data.a2());
        v2Box = createBox(left + 234, y, 192, 160, data.v2());
        y += 24;
        l3Box = createBox(left + 14, y, 120, 28, data.l3());
        a3Box = createBox(left + 138, y, 92, 16, data.a3());
        v3Box = createBox(left + 234, y, 192, 160, data.v3());

        m_142416_(Button.m_253074_(Component.m_237113_("Save"), b -> saveAndClose())
                .m_252987_(left + 14, top + panelH - 30, 80, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), b -> m_7379_())
                .m_252987_(left + 100, top + panelH - 30, 80, 20).m_253136_());
    }

    /**
     * Builds an 18-pixel-high box with an empty caption, passes maxLen to m_94199_, fills it with
     * value (null becomes an empty string), registers it with m_142416_ and returns it so the
     * caller can keep it in a field.
     */
    private EditBox createBox(int x, int y, int width, int maxLen, String value) {
        EditBox box = new EditBox(this.f_96547_, x, y, width, 18, Component.m_237113_(""));
        box.m_94199_(maxLen);
        box.m_94144_(value == null ? "" : value);
        m_142416_(box);
        return box;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280509_(left, top, left + panelW, top + panelH, 0xE0101018);
        g.m_280509_(left, top, left + panelW, top + 2, 0xFF7BD7FF);
        g.m_280509_(left, top + panelH - 2, left + panelW, top + panelH, 0xFF7BD7FF);
        g.m_280056_(this.f_96547_, "Choice Bubble Config", left + 12, top + 10, 0xFF7BD7FF, false);
        g.m_280056_(this.f_96547_, "Title", left + 14, top + 18, 0xFFFFFFFF, false);
        g.m_280056_(this.f_96547_, "Body text (use \\n and & colors)", left + 14, top + 48, 0xFFFFFFFF, false);

        g.m_280056_(this.f_96547_, "Label", left + 14, top + 86, 0xFFB3C5D6, false);
        g.m_280056_(this.f_96547_, "Action", left + 138, top + 86, 0xFFB3C5D6, false);
        g.m_280056_(this.f_96547_, "Value", left + 234, top + 86, 0xFFB3C5D6, false);

        // These lines only list the action words and the teleport value form; the action and value
        // boxes are sent exactly as typed, and this screen does not check them.
        g.m_280056_(this.f_96547_, "Actions: message | coins | command | teleport | close", left + 14, top + panelH - 48, 0xFFB3C5D6, false);
        g.m_280056_(this.f_96547_, "Teleport format: x y z", left + 14, top + panelH - 38, 0xFF9AA9B7, false);

        super.m_88315_(g, mouseX, mouseY, partialTick);

        // Each box is drawn again here after the panel rectangles so it shows on top of them; a
        // box added in m_7856_ needs its own line here to be drawn this way.
        titleBox.m_88315_(g, mouseX, mouseY, partialTick);
        textBox.m_88315_(g, mouseX, mouseY, partialTick);
        l0Box.m_88315_(g, mouseX, mouseY, partialTick);
        a0Box.m_88315_(g, mouseX, mouseY, partialTick);
        v0Box.m_88315_(g, mouseX, mouseY, partialTick);
        l1Box.m_88315_(g, mouseX, mouseY, partialTick);
        a1Box.m_88315_(g, mouseX, mouseY, partialTick);
        v1Box.m_88315_(g, mouseX, mouseY, partialTick);
        l2Box.m_88315_(g, mouseX, mouseY, partialTick);
        a2Box.m_88315_(g, mouseX, mouseY, partialTick);
        v2Box.m_88315_(g, mouseX, mouseY, partialTick);
        l3Box.m_88315_(g, mouseX, mouseY, partialTick);
        a3Box.m_88315_(g, mouseX, mouseY, partialTick);
        v3Box.m_88315_(g, mouseX, mouseY, partialTick);
    }

    private void saveAndClose() {
        // Reads every box without a null check, because m_7856_ assigns all fourteen boxes before
        // it creates the Save button that calls this method. The argument order (title, text, then
        // label, action and value for rows 0 to 3) must match ChoiceBubbleSaveMessage, or values
        // would move into the wrong fields.
        BlockEffectMod.PACKET_HANDLER.send(
                PacketDistributor.SERVER.noArg(),
                new ChoiceBubbleSaveMessage(
                        data.x(), data.y(), data.z(),
                        titleBox.m_94155_(),
                        textBox.m_94155_(),
                        l0Box.m_94155_(), a0Box.m_94155_(), v0Box.m_94155_(),
                        l1Box.m_94155_(), a1Box.m_94155_(), v1Box.m_94155_(),
                        l2Box.m_94155_(), a2Box.m_94155_(), v2Box.m_94155_(),
                        l3Box.m_94155_(), a3Box.m_94155_(), v3Box.m_94155_()
                )
        );
        // Closes only after the packet has been handed to the sender, using the same m_7379_ path
        // as Cancel.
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
