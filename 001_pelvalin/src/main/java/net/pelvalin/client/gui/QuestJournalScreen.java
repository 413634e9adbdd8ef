/*
 * Displays a read-only, scrollable list of quest entries from a QuestJournalOpenMessage, drawing
 * each entry as a row with its title, id, objective, progress and reward. The entries are copied
 * once in the constructor. scroll holds the index of the first shown row: m_6050_ moves it, and
 * clampScroll keeps it in range by repeating the row-count arithmetic used when drawing. fitWidth
 * shortens text that could overflow a row.
 */
package net.pelvalin.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.network.QuestJournalOpenMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class QuestJournalScreen extends Screen {
    private final List<QuestJournalOpenMessage.Entry> entries;

    private int scroll;
    private int left;
    private int top;
    private final int panelW = 430;
    private final int panelH = 254;
    private final int headerH = 22;
    private final int rowH = 74;

    public QuestJournalScreen(QuestJournalOpenMessage message) {
        super(Component.m_237113_("Quest Journal"));
        // A null message or a null entry list gives an empty immutable list; otherwise the entries
        // are copied into a new list, so later changes to the message's list do not reach the
        // screen.
        this.entries = message == null || message.entries() == null ? List.of() : new ArrayList<>(message.entries());
        this.scroll = 0;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.left = (this.f_96543_ - panelW) / 2;
        this.top = Math.max(8, (this.f_96544_ - panelH) / 2);
        clampScroll();
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280509_(left, top, left + panelW, top + panelH, 0xDD111118);
        g.m_280509_(left, top, left + panelW, top + 2, 0xFF6FA8FF);
        g.m_280509_(left, top + panelH - 2, left + panelW, top + panelH, 0xFF6FA8FF);

        g.m_280056_(this.f_96547_, "Quest Journal", left + 10, top + 7, 0xFFFFFFFF, false);
        g.m_280056_(this.f_96547_, "Press ESC to close", left + panelW - 110, top + 7, 0xFFBBBBBB, false);

        int listTop = top + headerH;
        int listBottom = top + panelH - 10;
        g.m_280509_(left + 8, listTop, left + panelW - 8, listBottom, 0x55202A33);

        // The row count does not depend on top: (254 - 10 - 22 - 4) / 74 = 218 / 74 = 2 rows.
        // start is clamped again here, so a stale scroll still shows a full last page; e.g. 5
        // entries with scroll 9 start at index 3.
        int visibleRows = Math.max(1, (listBottom - listTop - 4) / rowH);
        int start = Math.min(scroll, Math.max(0, entries.size() - visibleRows));

        // Returning here also skips the scroll hint.
        if (entries.isEmpty()) {
            g.m_280137_(this.f_96547_, "No active quests.", left + panelW / 2, listTop + 16, 0xFFDDDDDD);
            return;
        }

        for (int i = 0; i < visibleRows; i++) {
            int idx = start + i;
            if (idx >= entries.size()) {
                break;
            }

            QuestJournalOpenMessage.Entry e = entries.get(idx);
            int rowTop = listTop + 2 + i * rowH;
            int rowBottom = rowTop + rowH - 4;
            g.m_280509_(left + 12, rowTop, left + panelW - 12, rowBottom, 0x442A3340);
            g.m_280509_(left + 12, rowTop, left + panelW - 12, rowTop + 1, 0x66B4D4FF);

            // questTitle() and objectiveMode() are dereferenced directly, so both must be
            // non-null; a blank title falls back to the quest id.
            String title = e.questTitle().isBlank() ? e.questId() : e.questTitle();
            String shortTitle = fitWidth(title, 300);
            g.m_280056_(this.f_96547_, shortTitle, left + 16, rowTop + 4, 0xFFFFFFFF, false);
            g.m_280056_(this.f_96547_, "ID: " + e.questId(), left + 16, rowTop + 14, 0xFF9BA7B7, false);

            // "stat" prefers the mob id field when it is non-blank and otherwise uses the item id;
            // unknown modes are shown as item collection.
            String objectiveTarget = switch (e.objectiveMode()) {
                case "kill" -> e.objectiveMobId();
                case "orb" -> "unique orbs";
                case "stat" -> (e.objectiveMobId() != null && !e.objectiveMobId().isBlank())
                        ? e.objectiveMobId()
                        : e.objectiveItemId();
                default -> e.objectiveItemId();
            };
            String objectiveVerb = switch (e.objectiveMode()) {
                case "kill" -> "Eliminate";
                case "orb" -> "Use";
                case "stat" -> "Reach";
                default -> "Collect";
            };
            // The completed colour applies once progress reaches objectiveCount, e.g. 3/3 or 4/3.
            int progressColor = e.progress() >= e.objectiveCount() ? 0xFF8FFFA5 : 0xFFFFC27C;
            String objectiveLine = fitWidth(objectiveVerb + " " + e.objectiveCount() + "x " + objectiveTarget, 392);
            g.m_280056_(this.f_96547_, objectiveLine, left + 16, rowTop + 28, 0xFFE4EAF2, false);
            g.m_280056_(this.f_96547_, "Progress: " + e.progress() + "/" + e.objectiveCount(), left + 16, rowTop + 40, progressColor, false);

            String reward = e.rewardCoins() + " coins";
            // The item part is added only for a positive count with a non-blank id; with count 0
            // the id is never read.
            if (e.rewardItemCount() > 0 && !e.rewardItemId().isBlank()) {
                reward += " + " + e.rewardItemCount() + "x " + e.rewardItemId();
            }
            g.m_280056_(this.f_96547_, fitWidth("Reward: " + reward, 200), left + panelW - 210, rowTop + 40, 0xFFFFE39A, false);
        }

        if (entries.size() > visibleRows) {
            g.m_280056_(this.f_96547_, "Mouse wheel: scroll", left + 12, top + panelH - 8, 0xFF9AA4B0, false);
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        // Wheel up lowers scroll to no less than 0, and wheel down raises it and then clamps it;
        // the event always counts as handled.
        if (scrollY > 0.0) {
            scroll = Math.max(0, scroll - 1);
        } else if (scrollY < 0.0) {
            scroll++;
            clampScroll();
        }
        return true;
    }

    /**
     * The largest scroll is the entry count minus the visible rows, and never below 0; e.g. 5
     * entries and 2 rows give 3.
     */
    private void clampScroll() {
        int listTop = top + headerH;
        int listBottom = top + panelH - 10;
        int visibleRows = Math.max(1, (listBottom - listTop - 4) / rowH);
        int max = Math.max(0, entries.size() - visibleRows);
        if (scroll > max) {
            scroll = max;
        }
    }

    /**
     * Measures with m_92895_ and, if the text is too wide, drops one character at a time until
     * text plus "..." fits. If no character fits, only "..." is returned, and null becomes an
     * empty string.
     */
    private String fitWidth(String text, int maxPx) {
        if (text == null) {
            return "";
        }
        if (this.f_96547_.m_92895_(text) <= maxPx) {
            return text;
        }
        String suffix = "...";
        int end = text.length();
        while (end > 0 && this.f_96547_.m_92895_(text.substring(0, end) + suffix) > maxPx) {
            end--;
        }
        if (end <= 0) {
            return suffix;
        }
        return text.substring(0, end) + suffix;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Key code 256 is consumed and routed to m_7379_; every other key goes to the superclass
        // handler.
        if (keyCode == 256) {
            this.m_7379_();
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
