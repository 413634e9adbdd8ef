/*
 * Shows a read-only 260 by 150 card for the world entry in a WorldEntryPromptMessage: name,
 * difficulty, translated price line, mean time and wrapped description. The Start button sends a
 * WorldEntryBeginRunMessage with the entry's position and closes. When the message says the player
 * cannot pay, the button reads "Cannot pay" and is inactive.
 */
package net.pelvalin.client.gui;

import net.pelvalin.content.parkourrun.EntryPriceType;
import net.pelvalin.content.parkourrun.WorldDifficulty;
import net.pelvalin.network.WorldEntryBeginRunMessage;
import net.pelvalin.network.WorldEntryPromptMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/**
 * Shown when a player steps on a world entry plate: the course, its difficulty, price and mean
 * time, and a button to start the run. The server checks the payment again when the run begins.
 */
public class WorldEntryPromptScreen extends Screen {
    private final WorldEntryPromptMessage data;
    private int left;
    private int top;
    private final int panelW = 260;
    private final int panelH = 150;

    public WorldEntryPromptScreen(WorldEntryPromptMessage message) {
        super(Component.m_237113_(message.worldName()));
        data = message;
    }

    public static void open(WorldEntryPromptMessage message) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null)
            return;
        mc.m_91152_(new WorldEntryPromptScreen(message));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        left = (this.f_96543_ - panelW) / 2;
        top = Math.max(8, (this.f_96544_ - panelH) / 2);
        // The label and the active flag on the next line both come from canPay(), so they always
        // agree.
        Button start = m_142416_(Button.m_253074_(Component.m_237113_(data.canPay() ? "Start" : "Cannot pay"), b -> begin())
                .m_252987_(left + 12, top + panelH - 30, 110, 20).m_253136_());
        start.f_93623_ = data.canPay();
        m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), b -> m_7379_())
                .m_252987_(left + panelW - 82, top + panelH - 30, 70, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280509_(left, top, left + panelW, top + panelH, 0xDD101018);
        g.m_280509_(left, top, left + panelW, top + 2, 0xFF44DDFF);
        g.m_280056_(this.f_96547_, data.worldName(), left + 12, top + 10, 0xFF44DDFF, false);
        // The difficulty and price are Components, which is why they use the Component draw call,
        // unlike the plain strings.
        g.m_280614_(this.f_96547_, WorldDifficulty.fromString(data.difficulty()).displayName(data.specialDifficulty()),
                left + 12, top + 26, 0xFFFFFFFF, false);
        g.m_280614_(this.f_96547_, priceLabel(), left + 12, top + 40, 0xFFFFDD44, false);
        g.m_280056_(this.f_96547_, "Mean time: " + data.meanTime(), left + 12, top + 54, 0xFFAAAAAA, false);
        String desc = data.description();
        // Lines are drawn while y stays under top+114, which places them at 72, 83, 94 and 105.
        // That allows four 40-character lines, so a 200-character description shows its first 160
        // characters; an empty one draws nothing.
        int y = top + 72;
        // The description is cut into lines of 40 characters, at most three.
        for (int i = 0; i < desc.length() && y < top + panelH - 36; i += 40, y += 11) {
            g.m_280056_(this.f_96547_, desc.substring(i, Math.min(desc.length(), i + 40)), left + 12, y, 0xFFFFFFFF, false);
        }
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    private Component priceLabel() {
        // The switch expression has no default, so adding an EntryPriceType constant will not
        // compile until it gets a case here. NONE shows no amount.
        return switch (EntryPriceType.fromString(data.priceType())) {
            case NONE -> Component.translatable("screen.block_effect.world_entry.price_free");
            case COINS -> Component.translatable("screen.block_effect.world_entry.price_coins", data.priceAmount());
            case LIVES -> Component.translatable("screen.block_effect.world_entry.price_lives", data.priceAmount());
            case KEY -> Component.translatable("screen.block_effect.world_entry.price_key", data.priceAmount());
        };
    }

    private void begin() {
        // Only the position is sent, so the server decides what the run and its price are.
        ClientPacketDistributor.sendToServer(new WorldEntryBeginRunMessage(data.x(), data.y(), data.z()));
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
}
