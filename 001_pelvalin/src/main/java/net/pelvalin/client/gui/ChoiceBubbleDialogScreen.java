/*
 * Shows a read-only choice panel from a ChoiceBubbleOpenDialogMessage: a title, wrapped body text
 * and up to four option buttons. m_7856_ turns the non-blank labels b0 to b3 into ButtonSpec
 * entries and sizes the panel from how many remain. It places the buttons two per row, and each
 * sends a ChoiceBubbleActionMessage with the message's x, y, z and that option's index before
 * closing. m_88315_ draws the background and text using the left, top and panelH values set there.
 * Close and key 256 close the screen without sending anything.
 */
package net.pelvalin.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.network.ChoiceBubbleActionMessage;
import net.pelvalin.network.ChoiceBubbleOpenDialogMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.network.PacketDistributor;

public class ChoiceBubbleDialogScreen extends Screen {
    /**
     * Pairs a label with its original slot number from 0 to 3, so a button keeps that slot even
     * when earlier blank labels are skipped; for example, with b1 blank, b2 appears second but
     * still sends index 2.
     */
    private record ButtonSpec(int index, String label) {}

    private final ChoiceBubbleOpenDialogMessage data;
    private int left;
    private int top;
    private final int panelW = 420;
    /**
     * Not final because m_7856_ recomputes it from the button count before m_88315_ uses it.
     */
    private int panelH = 170;

    public ChoiceBubbleDialogScreen(ChoiceBubbleOpenDialogMessage message) {
        super(Component.m_237113_("Choice Bubble"));
        this.data = message;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        List<ButtonSpec> buttons = new ArrayList<>();
        addButtonSpec(buttons, 0, data.b0());
        addButtonSpec(buttons, 1, data.b1());
        addButtonSpec(buttons, 2, data.b2());
        addButtonSpec(buttons, 3, data.b3());

        // Two buttons per row and at least one row: 0, 1 or 2 labels give 1 row and panelH 134,
        // while 3 or 4 labels give 2 rows and panelH 158.
        int rows = Math.max(1, (buttons.size() + 1) / 2);
        panelH = 110 + rows * 24;
        left = (this.f_96543_ - panelW) / 2;
        // The panel sits with its bottom edge 16 above f_96544_ instead of being centred, and top
        // is clamped to 8 or more.
        top = Math.max(8, this.f_96544_ - panelH - 16);

        int buttonW = 188;
        int buttonH = 20;
        int gap = 10;
        int columns = 2;

        for (int i = 0; i < buttons.size(); i++) {
            ButtonSpec spec = buttons.get(i);
            int row = i / columns;
            int col = i % columns;
            // Columns start at left+16 and left+214; two 188-wide buttons plus the 10 gap end at
            // left+402, inside the 420-wide panel.
            int x = left + 16 + col * (buttonW + gap);
            // Places the block of rows so it ends 16 above the panel's bottom edge; for example,
            // with 2 rows and panelH 158, row 0 sits at top+94 and row 1 at top+118.
            int y = top + panelH - (rows * (buttonH + 4) + 16) + row * (buttonH + 4);
            // spec is captured per loop pass, so each handler sends its own index; the packet is
            // handed to the sender before the screen closes.
            m_142416_(Button.m_253074_(Component.m_237113_(spec.label), b -> {
                BlockEffectMod.PACKET_HANDLER.send(
                        PacketDistributor.SERVER.noArg(),
                        new ChoiceBubbleActionMessage(data.x(), data.y(), data.z(), spec.index)
                );
                m_7379_();
            }).m_252987_(x, y, buttonW, buttonH).m_253136_());
        }

        m_142416_(Button.m_253074_(Component.m_237113_("Close"), b -> m_7379_())
                .m_252987_(left + panelW - 74, top + 6, 60, 18).m_253136_());
    }

    private static void addButtonSpec(List<ButtonSpec> out, int index, String label) {
        // Null or whitespace-only labels produce no button and take no grid position.
        if (label == null || label.isBlank()) {
            return;
        }
        out.add(new ButtonSpec(index, label));
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280509_(left, top, left + panelW, top + panelH, 0xCC101018);
        g.m_280509_(left, top, left + panelW, top + 2, 0xFFFFDD44);
        g.m_280509_(left + 8, top + 32, left + panelW - 8, top + panelH - 54, 0x661E2A36);
        g.m_280056_(this.f_96547_, data.title(), left + 10, top + 6, 0xFFFFDD44, false);
        g.m_280614_(this.f_96547_, Component.m_237115_("gui.block_effect.choice_bubble.choose_option"), left + 12, top + 20, 0xFFB3C5D6, false);

        List<FormattedCharSequence> lines = this.f_96547_.m_92923_(Component.m_237113_(data.text()), panelW - 28);
        int y = top + 34;
        // At most 8 wrapped lines are drawn, 10 pixels apart, and only while they fit inside the text
        // panel and above the option buttons (which always start at top+94); further lines are not shown.
        int textBottom = Math.min(top + 94, top + panelH - 54);
        // With one row of buttons, textBottom is top+80 and four lines fit (y from 34 to 64); with
        // two rows it is top+94 and six lines fit.
        for (int i = 0; i < lines.size() && i < 8 && y + 10 <= textBottom; i++) {
            g.m_280649_(this.f_96547_, lines.get(i), left + 12, y, 0xFFFFFFFF, false);
            y += 10;
        }

        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // 256 is the Escape key
        if (keyCode == 256) {
            // Returns true after closing so the key is not also passed to super.
            m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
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
