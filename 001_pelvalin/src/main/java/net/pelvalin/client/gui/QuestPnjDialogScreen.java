/*
 * Shows a quest-giver dialog built from one QuestPnjOpenDialogMessage, which the constructor
 * stores and every later step only reads. m_7856_ and m_88315_ both branch on the same
 * completed-and-not-repeatable test. In that case only a scaled banner and one close button
 * appear. Otherwise a fixed 420×252 panel lists the NPC, quest text, objective, progress, rewards
 * and chaining info, with Accept, Turn In and Abandon buttons that go through action, which sends
 * the dialog's block position and an action id to the server. m_7856_ must run before drawing,
 * because it sets the left and top that m_88315_ uses for the panel.
 */
package net.pelvalin.client.gui;

import java.util.List;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.network.QuestPnjActionMessage;
import net.pelvalin.network.QuestPnjOpenDialogMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.network.PacketDistributor;

public class QuestPnjDialogScreen extends Screen {
    private final QuestPnjOpenDialogMessage data;
    private int left;
    private int top;
    private final int panelW = 420;
    private final int panelH = 252;

    public QuestPnjDialogScreen(QuestPnjOpenDialogMessage message) {
        super(Component.m_237113_("Quest PNJ"));
        this.data = message;
    }

    // A finished quest that cannot be repeated only shows a "completed" banner.
    private boolean isCompletedNonRepeat() {
        // State 2 is the value statusText labels Completed; a repeatable quest in that state still
        // gets the full panel.
        return data.questState() == 2 && !data.repeatable();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        if (this.isCompletedNonRepeat()) {
            int bw = 100;
            int bh = 20;
            // In banner mode the 100×20 button is centred horizontally and placed 56 pixels below
            // the vertical midpoint, under the text drawn 32 pixels above it. left and top stay
            // unset here, and m_88315_ takes its matching early return and never reads them.
            int cx = (this.f_96543_ - bw) / 2;
            int cy = this.f_96544_ / 2 + 56;
            this.m_142416_(Button.m_253074_(Component.m_237115_("gui.block_effect.common.close"), b -> this.m_7379_())
                .m_252987_(cx, cy, bw, bh).m_253136_());
            return;
        }
        this.left = (this.f_96543_ - panelW) / 2;
        // The panel is centred, but top is clamped to at least 8 so it cannot start above the
        // edge; for example, an f_96544_ of 200 gives (200-252)/2 = -26, which is raised to 8.
        this.top = Math.max(8, (this.f_96544_ - panelH) / 2);

        // All four buttons share one row 30 pixels above the panel bottom, 75 wide at offsets 14,
        // 94, 174 and 334, so Close ends at 409, 11 pixels inside the 420 width.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Accept"), b -> action("accept"))
            .m_252987_(left + 14, top + panelH - 30, 75, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Turn In"), b -> action("turnin"))
            .m_252987_(left + 94, top + panelH - 30, 75, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Abandon"), b -> action("abandon"))
            .m_252987_(left + 174, top + panelH - 30, 75, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Close"), b -> this.m_7379_())
            .m_252987_(left + 334, top + panelH - 30, 75, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (this.isCompletedNonRepeat()) {
            g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xAA0A1018);
            Component done = Component.m_237115_("gui.block_effect.quest_pnj.quest_completed");
            // The translate to the centre and the 2.25× scale sit between a matching pair of stack
            // calls, so they do not carry over to the button drawn by super. The text width is
            // measured at normal scale and -tw/2 centres it in scaled space.
            g.m_280168_().m_85836_();
            float scale = 2.25F;
            g.m_280168_().m_252880_(this.f_96543_ / 2.0F, this.f_96544_ / 2.0F - 32.0F, 0.0F);
            g.m_280168_().m_85841_(scale, scale, 1.0F);
            String s = done.getString();
            int tw = this.f_96547_.m_92895_(s);
            g.m_280056_(this.f_96547_, s, -tw / 2, 0, 0xFF7CFF9B, false);
            g.m_280168_().m_85849_();
            super.m_88315_(g, mouseX, mouseY, partialTick);
            return;
        }
        g.m_280509_(left, top, left + panelW, top + panelH, 0xF0121820);
        g.m_280509_(left, top, left + panelW, top + 3, 0xFF7BD7FF);
        g.m_280509_(left, top + panelH - 3, left + panelW, top + panelH, 0xFF7BD7FF);

        // Three tinted bands split the body: quest text from top+22 to 94, objective from 100 to
        // 164, and rewards and metadata from 168 to 224. The button row begins at top+222.
        g.m_280509_(left + 10, top + 22, left + panelW - 10, top + 94, 0x401E2A36);
        g.m_280509_(left + 10, top + 100, left + panelW - 10, top + 164, 0x30202933);
        g.m_280509_(left + 10, top + 168, left + panelW - 10, top + 224, 0x28202933);

        g.m_280056_(this.f_96547_, data.npcName(), left + 12, top + 10, 0xFF7BD7FF, false);
        g.m_280056_(this.f_96547_, fitWidth(data.questTitle(), panelW - 26), left + 12, top + 28, 0xFFFFFFFF, false);

        String desc = data.questDescription();
        // The description is wrapped to 394 pixels, and at most five lines are drawn 10 pixels
        // apart from top+46, so the last one lands at top+86, inside the first band. Further lines
        // are dropped with no ellipsis.
        List<FormattedCharSequence> lines = this.f_96547_.m_92923_(Component.m_237113_(desc), panelW - 26);
        int y = top + 46;
        for (int i = 0; i < lines.size() && i < 5; i++) {
            g.m_280649_(this.f_96547_, lines.get(i), left + 12, y, 0xFFDDDDDD, false);
            y += 10;
        }

        boolean isKillObjective = "kill".equals(data.objectiveMode());
        boolean isOrbObjective = "orb".equals(data.objectiveMode());
        boolean isStatObjective = "stat".equals(data.objectiveMode());
        // For stat objectives the label is the mob id, or the item id when the mob id is null or
        // blank.
        String statLabel = (data.objectiveMobId() == null || data.objectiveMobId().isBlank())
            ? data.objectiveItemId()
            : data.objectiveMobId();
        // Mode picks the verb and target together: with a count of 5, "kill" gives "Eliminate 5x
        // <mob id>", "orb" gives "Use 5x unique orbs", "stat" gives "Reach 5x <stat label>", and
        // any other mode, including null, gives "Collect 5x <item id>".
        String objectiveTarget = isKillObjective
            ? data.objectiveMobId()
            : (isOrbObjective ? "unique orbs" : (isStatObjective ? statLabel : data.objectiveItemId()));
        String objectiveVerb = isKillObjective
            ? "Eliminate"
            : (isOrbObjective ? "Use" : (isStatObjective ? "Reach" : "Collect"));
        g.m_280056_(this.f_96547_, "Objective", left + 12, top + 104, 0xFF9CCBFF, false);
        g.m_280056_(this.f_96547_, fitWidth(objectiveVerb + " " + data.objectiveCount() + "x " + objectiveTarget, panelW - 26), left + 12, top + 116, 0xFFFFFFFF, false);
        // Progress turns green once the player's count reaches the target, for example 5/5 or 6/5,
        // and is orange below it.
        int progressColor = data.playerObjectiveCount() >= data.objectiveCount() ? 0xFF7CFF9B : 0xFFFFB66B;
        g.m_280056_(this.f_96547_, "Progress: " + data.playerObjectiveCount() + "/" + data.objectiveCount(), left + 12, top + 128, progressColor, false);

        g.m_280056_(this.f_96547_, "Rewards", left + 12, top + 172, 0xFFFFE39A, false);
        g.m_280056_(this.f_96547_, data.rewardCoins() + " coins", left + 12, top + 184, 0xFFFFE39A, false);
        // The fixed cut widths keep the columns apart: the reward item starts at +160 and is cut
        // at 238 pixels, leaving 22 to the panel edge. The quest id and next texts are cut at 250
        // and 290, so they end at 262 and 302, before Repeatable at +272 and Status at +308.
        g.m_280056_(this.f_96547_, fitWidth(data.rewardItemCount() + "x " + data.rewardItemId(), 238), left + 160, top + 184, 0xFFFFE39A, false);

        g.m_280056_(this.f_96547_, fitWidth("Quest ID: " + data.questId(), 250), left + 12, top + 198, 0xFF9AA9B7, false);
        g.m_280056_(this.f_96547_, "Repeatable: " + (data.repeatable() ? "Yes" : "No"), left + 272, top + 198, 0xFF9AA9B7, false);
        // A blank next id reads "none"; otherwise the suffix shows whether the follow-up quest
        // starts automatically or manually.
        String nextText = data.nextQuestId().isBlank()
            ? "none"
            : (data.nextQuestId() + (data.autoStartNextQuest() ? " (auto)" : " (manual)"));
        g.m_280056_(this.f_96547_, fitWidth("Next: " + nextText, 290), left + 12, top + 210, 0xFF9AA9B7, false);
        g.m_280056_(this.f_96547_, "Status: " + statusText(data.questState()), left + 308, top + 210, statusColor(data.questState()), false);

        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    /**
     * Any state other than 1 or 2, such as 0 or a negative value, reads as not started;
     * statusColor uses the same three-way split.
     */
    private String statusText(int state) {
        return switch (state) {
            case 1 -> "Active";
            case 2 -> "Completed";
            default -> "Not started";
        };
    }

    private int statusColor(int state) {
        return switch (state) {
            case 1 -> 0xFF7BD7FF;
            case 2 -> 0xFF7CFF9B;
            default -> 0xFFCCCCCC;
        };
    }

    /**
     * The message carries no quest id, only the dialog's x, y, z and the literal "accept",
     * "turnin" or "abandon" passed in by the buttons.
     */
    private void action(String id) {
        BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.SERVER.noArg(),
            new QuestPnjActionMessage(data.x(), data.y(), data.z(), id));
    }

    // Truncates the text with "..." so that it fits into maxPx pixels.
    private String fitWidth(String text, int maxPx) {
        // Null becomes empty, and text already within maxPx is returned as is. Otherwise
        // characters are dropped from the end one at a time and the text is re-measured with "..."
        // each time until it fits. If nothing fits, "..." alone is returned even when it is wider
        // than maxPx.
        if (text == null) return "";
        if (this.f_96547_.m_92895_(text) <= maxPx) return text;
        String suffix = "...";
        int end = text.length();
        while (end > 0 && this.f_96547_.m_92895_(text.substring(0, end) + suffix) > maxPx) end--;
        return end <= 0 ? suffix : text.substring(0, end) + suffix;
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
