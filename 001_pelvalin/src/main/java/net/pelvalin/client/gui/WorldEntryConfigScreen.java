/*
 * Builds a 320 by 230 panel from a WorldEntryOpenMessage. Text boxes are seeded from the message,
 * and two buttons cycle the difficulty and the price type through their enum constants. The link
 * buttons each send a WorldEntryBindMessage at once. Save appears only when the message allows
 * editing; it packs every box and both cycled choices into one WorldEntrySaveMessage for the block
 * at the message's position, then closes. The message is kept for the life of the screen and
 * supplies the block position, the fallbacks for numbers that do not parse, and the linked-status
 * line.
 */
package net.pelvalin.client.gui;

import net.pelvalin.content.parkourrun.EntryPriceType;
import net.pelvalin.content.parkourrun.WorldDifficulty;
import net.pelvalin.network.WorldEntryBindMessage;
import net.pelvalin.network.WorldEntryOpenMessage;
import net.pelvalin.network.WorldEntrySaveMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/**
 * Editor of a world entry: name, description, difficulty, price and launch offset, plus the two
 * link buttons, which link the leaderboard or finish zone under the player's crosshair.
 */
public class WorldEntryConfigScreen extends Screen {
    /**
     * Never replaced, so the linked-status line keeps showing what the message said when the
     * screen opened, even after a link button is pressed.
     */
    private final WorldEntryOpenMessage data;
    private EditBox nameBox;
    private EditBox descBox;
    private EditBox specialBox;
    private EditBox amountBox;
    private EditBox tpXBox;
    private EditBox tpYBox;
    private EditBox tpZBox;
    /**
     * The current cycled choice, sent by name() on save; it starts from the message's strings.
     */
    private WorldDifficulty difficulty;
    private EntryPriceType priceType;
    /**
     * Set in the layout method below and read by the drawing method, so both use the same panel
     * corner.
     */
    private int left;
    private int top;
    private final int panelW = 320;
    private final int panelH = 230;

    public WorldEntryConfigScreen(WorldEntryOpenMessage message) {
        super(Component.m_237113_("World Entry"));
        data = message;
        difficulty = WorldDifficulty.fromString(message.difficulty());
        priceType = EntryPriceType.fromString(message.priceType());
    }

    /**
     * Does nothing while mc.f_91074_ is null.
     */
    public static void open(WorldEntryOpenMessage message) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null)
            return;
        mc.m_91152_(new WorldEntryConfigScreen(message));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The panel is centred, but top never goes above 8. For example, a width of 480 gives left
        // 80, and a height of 240 gives (240-230)/2 = 5, which is raised to 8.
        left = (this.f_96543_ - panelW) / 2;
        top = Math.max(8, (this.f_96544_ - panelH) / 2);
        int x = left + 90;
        int w = panelW - 102;
        nameBox = box(x, top + 24, w, 64, data.worldName(), "Name");
        descBox = box(x, top + 46, w, 320, data.description(), "Description");
        m_142416_(Button.m_253074_(Component.m_237113_("Difficulty: " + difficulty.name()), b -> {
            WorldDifficulty[] values = WorldDifficulty.values();
            // The modulo wraps the last constant back to the first, so repeated presses loop
            // through all difficulties.
            difficulty = values[(difficulty.ordinal() + 1) % values.length];
            b.m_93666_(Component.m_237113_("Difficulty: " + difficulty.name()));
        }).m_252987_(left + 12, top + 68, 140, 20).m_253136_());
        specialBox = box(left + 160, top + 68, panelW - 172, 48, data.specialDifficulty(), "Special difficulty");
        m_142416_(Button.m_253074_(Component.m_237113_("Price: " + priceType.name()), b -> {
            EntryPriceType[] values = EntryPriceType.values();
            priceType = values[(priceType.ordinal() + 1) % values.length];
            b.m_93666_(Component.m_237113_("Price: " + priceType.name()));
        }).m_252987_(left + 12, top + 92, 140, 20).m_253136_());
        // A limit of 9 characters keeps any typed digits within int range (at most 999999999), so
        // only non-numeric text reaches the fallback.
        amountBox = box(left + 160, top + 92, 60, 9, Integer.toString(data.priceAmount()), "Amount");
        tpXBox = box(x, top + 118, 60, 16, Double.toString(data.tpX()), "X");
        tpYBox = box(x + 66, top + 118, 60, 16, Double.toString(data.tpY()), "Y");
        tpZBox = box(x + 132, top + 118, 60, 16, Double.toString(data.tpZ()), "Z");
        m_142416_(Button.m_253074_(Component.m_237113_("Link leaderboard"), b -> bind((byte) 1))
                .m_252987_(left + 12, top + 146, 140, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Link finish"), b -> bind((byte) 2))
                .m_252987_(left + 160, top + 146, 140, 20).m_253136_());
        // Without edit rights there is no Save button, but Cancel and both link buttons are still
        // added.
        if (data.canEdit()) {
            m_142416_(Button.m_253074_(Component.m_237113_("Save"), b -> saveAndClose())
                    .m_252987_(left + 12, top + panelH - 30, 70, 20).m_253136_());
        }
        m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), b -> m_7379_())
                .m_252987_(left + 88, top + panelH - 30, 70, 20).m_253136_());
    }

    /**
     * Every box is 18 high; max caps the number of characters that can be typed, and the box is
     * registered before it is returned.
     */
    private EditBox box(int x, int y, int w, int max, String value, String label) {
        EditBox box = new EditBox(this.f_96547_, x, y, w, 18, Component.m_237113_(label));
        box.m_94199_(max);
        box.m_94144_(value);
        return m_142416_(box);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The background and labels are drawn before the super call so that the widgets appear on
        // top of the panel.
        g.m_280509_(left, top, left + panelW, top + panelH, 0xDD101018);
        g.m_280509_(left, top, left + panelW, top + 2, 0xFF44DDFF);
        g.m_280056_(this.f_96547_, "World Entry", left + 12, top + 8, 0xFF44DDFF, false);
        g.m_280056_(this.f_96547_, "Name:", left + 12, top + 29, 0xFFFFFFFF, false);
        g.m_280056_(this.f_96547_, "Description:", left + 12, top + 51, 0xFFFFFFFF, false);
        g.m_280056_(this.f_96547_, "Launch offset:", left + 12, top + 123, 0xFFFFFFFF, false);
        g.m_280056_(this.f_96547_, "Leaderboard: " + (data.leaderboardLinked() ? "linked" : "none")
                + "   Finish: " + (data.finishLinked() ? "linked" : "none"), left + 12, top + 172, 0xFFAAAAAA, false);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    private void bind(byte target) {
        // Target 1 links the leaderboard and target 2 links the finish zone, for the entry block
        // at the message's position.
        ClientPacketDistributor.sendToServer(new WorldEntryBindMessage(data.x(), data.y(), data.z(), target));
    }

    private void saveAndClose() {
        // Number boxes that do not parse fall back to the message's original values, so a typo
        // saves the old number instead of failing.
        ClientPacketDistributor.sendToServer(new WorldEntrySaveMessage(data.x(), data.y(), data.z(),
                nameBox.m_94155_(), descBox.m_94155_(), difficulty.name(), specialBox.m_94155_(), priceType.name(),
                parseInt(amountBox.m_94155_(), data.priceAmount()), parseDouble(tpXBox.m_94155_(), data.tpX()),
                parseDouble(tpYBox.m_94155_(), data.tpY()), parseDouble(tpZBox.m_94155_(), data.tpZ())));
        m_7379_();
    }

    /** Text that is not a number keeps the value the editor opened with. */
    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double parseDouble(String text, double fallback) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    @Override
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
