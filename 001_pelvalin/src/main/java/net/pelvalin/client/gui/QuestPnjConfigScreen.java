/*
 * Edits the settings of a quest PNJ at the block position carried by a QuestPnjOpenConfigMessage.
 * The text boxes start from the message's values, three toggle buttons flip booleans, and a mode
 * button cycles the objective type, which changes labels, placeholder hints and the tip line. Save
 * packs every field into a QuestPnjSaveConfigMessage for the server and then calls m_7379_. Cancel
 * only calls m_7379_, so nothing is sent. The text boxes hold their own contents, while the
 * toggles and the mode live in fields of this screen that are read when saving.
 */
package net.pelvalin.client.gui;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.network.QuestPnjOpenConfigMessage;
import net.pelvalin.network.QuestPnjSaveConfigMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.PacketDistributor;

public class QuestPnjConfigScreen extends Screen {
    private final QuestPnjOpenConfigMessage data;

    private EditBox npcNameBox;
    private EditBox questIdBox;
    private EditBox titleBox;
    private EditBox descBox;
    private EditBox objectiveMobBox;
    private EditBox objectiveItemBox;
    private EditBox objectiveCountBox;
    private EditBox rewardCoinsBox;
    private EditBox rewardItemBox;
    private EditBox rewardItemCountBox;
    private EditBox nextQuestBox;
    private EditBox displayMobBox;

    private Button repeatableButton;
    private Button modeButton;
    private Button autoStartNextButton;
    private Button displayMobButton;
    private boolean repeatable;
    private boolean autoStartNext;
    private boolean displayMobEnabled;
    private String objectiveMode;

    private int left;
    private int top;
    private final int panelW = 370;
    private final int panelH = 304;

    /**
     * The message must be non-null. Its toggles and mode are copied into mutable fields that the
     * buttons change, while data stays the source of the text boxes' starting values and of the
     * fallbacks for numbers that fail to parse.
     */
    public QuestPnjConfigScreen(QuestPnjOpenConfigMessage message) {
        super(Component.m_237113_("Quest PNJ Config"));
        this.data = message;
        this.repeatable = message.repeatable();
        this.autoStartNext = message.autoStartNextQuest();
        this.displayMobEnabled = message.displayMobEnabled();
        this.objectiveMode = message.objectiveMode();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.left = (this.f_96543_ - panelW) / 2;
        // The panel is centred, but its top never goes above 6.
        this.top = Math.max(6, (this.f_96544_ - panelH) / 2);

        npcNameBox = addTextBox(left + 14, top + 28, 160, data.npcName(), 64, "PNJ name");
        questIdBox = addTextBox(left + 190, top + 28, 166, data.questId(), 64, "quest_id");
        titleBox = addTextBox(left + 14, top + 58, 342, data.questTitle(), 64, "Quest title");
        descBox = addTextBox(left + 14, top + 88, 342, data.questDescription(), 320, "Description");

        // Cycles item → kill → orb → stat → item; any other current value, including null, moves
        // to item. The label and the placeholder hints are refreshed right after each change.
        modeButton = this.m_142416_(Button.m_253074_(getModeText(), b -> {
            if ("item".equals(objectiveMode)) {
                objectiveMode = "kill";
            } else if ("kill".equals(objectiveMode)) {
                objectiveMode = "orb";
            } else if ("orb".equals(objectiveMode)) {
                objectiveMode = "stat";
            } else {
                objectiveMode = "item";
            }
            b.m_93666_(getModeText());
            refreshObjectiveFieldHints();
        }).m_252987_(left + 14, top + 118, 100, 20).m_253136_());

        // Numeric defaults are shown as decimal text; the count boxes allow 8 characters and the
        // coins box allows 12.
        objectiveItemBox = addTextBox(left + 122, top + 120, 160, data.objectiveItemId(), 64, "Objective item id");
        objectiveMobBox = addTextBox(left + 14, top + 146, 268, data.objectiveMobId(), 64, "Objective mob id");
        objectiveCountBox = addTextBox(left + 290, top + 146, 66, Integer.toString(data.objectiveCount()), 8, "count");

        rewardCoinsBox = addTextBox(left + 14, top + 176, 80, Integer.toString(data.rewardCoins()), 12, "coins");
        rewardItemBox = addTextBox(left + 102, top + 176, 180, data.rewardItemId(), 64, "Reward item id");
        rewardItemCountBox = addTextBox(left + 290, top + 176, 66, Integer.toString(data.rewardItemCount()), 8, "count");

        nextQuestBox = addTextBox(left + 14, top + 206, 210, data.nextQuestId(), 64, "next quest id");
        autoStartNextButton = this.m_142416_(Button.m_253074_(getAutoStartText(), b -> {
            autoStartNext = !autoStartNext;
            b.m_93666_(getAutoStartText());
        }).m_252987_(left + 230, top + 206, 126, 20).m_253136_());
        displayMobBox = addTextBox(left + 14, top + 236, 210, data.displayMobId(), 64, "display mob id");
        displayMobButton = this.m_142416_(Button.m_253074_(getDisplayMobText(), b -> {
            displayMobEnabled = !displayMobEnabled;
            b.m_93666_(getDisplayMobText());
        }).m_252987_(left + 230, top + 236, 126, 20).m_253136_());
        repeatableButton = this.m_142416_(Button.m_253074_(getRepeatableText(), b -> {
            repeatable = !repeatable;
            b.m_93666_(getRepeatableText());
        }).m_252987_(left + 14, top + 262, 140, 20).m_253136_());

        // Save and Cancel share the row at top + 304 - 30 - 12 = top + 262 with the repeatable
        // toggle, which ends at x 154, before Save starts at 162.
        final int buttonYOffset = 12;
        this.m_142416_(Button.m_253074_(Component.m_237113_("Save"), b -> saveAndClose())
            .m_252987_(left + 162, top + panelH - 30 - buttonYOffset, 80, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), b -> m_7379_())
            .m_252987_(left + 248, top + panelH - 30 - buttonYOffset, 80, 20).m_253136_());

        // Called last because the mode button is created before the objective boxes, and the hints
        // need both boxes.
        refreshObjectiveFieldHints();
    }

    /**
     * Builds an 18-high box, sets its length limit and its starting text (null becomes empty), and
     * uses the hint string as both its message and its placeholder. It registers the box with
     * m_142416_ before returning it.
     */
    private EditBox addTextBox(int x, int y, int w, String value, int maxLen, String hint) {
        EditBox box = new EditBox(this.f_96547_, x, y, w, 18, Component.m_237113_(hint));
        box.m_94199_(maxLen);
        box.m_94144_(value == null ? "" : value);
        box.m_257771_(Component.m_237113_(hint));
        m_142416_(box);
        return box;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280509_(left, top, left + panelW, top + panelH, 0xDD111118);
        g.m_280509_(left, top, left + panelW, top + 2, 0xFF5FD4A3);
        g.m_280509_(left, top + panelH - 2, left + panelW, top + panelH, 0xFF5FD4A3);

        // Each label sits 8 pixels above the box it names, e.g. "PNJ Name" at top + 20 over the
        // box at top + 28.
        g.m_280056_(this.f_96547_, "Quest PNJ Config", left + 12, top + 10, 0xFF5FD4A3, false);
        g.m_280056_(this.f_96547_, "PNJ Name", left + 14, top + 20, 0xFFFFFFFF, false);
        g.m_280056_(this.f_96547_, "Quest ID", left + 190, top + 20, 0xFFFFFFFF, false);
        g.m_280056_(this.f_96547_, "Title", left + 14, top + 50, 0xFFFFFFFF, false);
        g.m_280056_(this.f_96547_, "Description", left + 14, top + 80, 0xFFFFFFFF, false);
        g.m_280056_(this.f_96547_, "Objective (mode + target)", left + 14, top + 110, 0xFFFFFFFF, false);
        // These two labels follow objectiveMode, so the same boxes are relabelled per mode without
        // moving.
        g.m_280056_(this.f_96547_, getObjectivePrimaryLabel(), left + 122, top + 112, 0xFFFFFFFF, false);
        g.m_280056_(this.f_96547_, getObjectiveSecondaryLabel(), left + 14, top + 138, 0xFFFFFFFF, false);
        g.m_280056_(this.f_96547_, "Need", left + 290, top + 138, 0xFFFFFFFF, false);

        g.m_280056_(this.f_96547_, "Reward Coins", left + 14, top + 168, 0xFFFFFFFF, false);
        g.m_280056_(this.f_96547_, "Reward Item", left + 102, top + 168, 0xFFFFFFFF, false);
        g.m_280056_(this.f_96547_, "Count", left + 290, top + 168, 0xFFFFFFFF, false);
        g.m_280056_(this.f_96547_, "Next Quest ID", left + 14, top + 198, 0xFFFFFFFF, false);
        g.m_280056_(this.f_96547_, "Display Mob", left + 14, top + 228, 0xFFFFFFFF, false);

        g.m_280056_(this.f_96547_, getObjectiveTipText(), left + 14, top + 280, 0xFFAAAAAA, false);
        g.m_280056_(this.f_96547_, "Tip: name the placed block item in an anvil for quick PNJ naming.", left + 14, top + 292, 0xFFAAAAAA, false);

        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    private Component getRepeatableText() {
        return Component.m_237113_(repeatable ? "Repeatable: ON" : "Repeatable: OFF");
    }

    private Component getModeText() {
        if ("kill".equals(objectiveMode)) {
            return Component.m_237113_("Mode: Kill");
        }
        if ("orb".equals(objectiveMode)) {
            return Component.m_237113_("Mode: Orb");
        }
        if ("stat".equals(objectiveMode)) {
            return Component.m_237113_("Mode: Stat");
        }
        return Component.m_237113_("Mode: Item");
    }

    /**
     * Only "stat" changes the primary label; every other mode keeps "Item ID".
     */
    private String getObjectivePrimaryLabel() {
        return "stat".equals(objectiveMode) ? "Stat ID" : "Item ID";
    }

    /**
     * Kill and item both label the second box "Mob ID", orb marks it unused, and stat uses it for
     * a display name.
     */
    private String getObjectiveSecondaryLabel() {
        if ("kill".equals(objectiveMode)) {
            return "Mob ID";
        }
        if ("orb".equals(objectiveMode)) {
            return "Unused";
        }
        if ("stat".equals(objectiveMode)) {
            return "Display Name";
        }
        return "Mob ID";
    }

    private String getObjectiveTipText() {
        if ("kill".equals(objectiveMode)) {
            return "Tip: mob=minecraft:zombie";
        }
        if ("orb".equals(objectiveMode)) {
            return "Tip: need = unique orb uses.";
        }
        if ("stat".equals(objectiveMode)) {
            return "Tip: stat=minecraft:walk_one_cm, label=Run blocks";
        }
        return "Tip: item=minecraft:iron_ingot";
    }

    /**
     * Returns until both objective boxes exist. Each mode sets only placeholders, so text already
     * typed stays unchanged.
     */
    private void refreshObjectiveFieldHints() {
        if (objectiveItemBox == null || objectiveMobBox == null) {
            return;
        }
        if ("kill".equals(objectiveMode)) {
            objectiveItemBox.m_257771_(Component.m_237113_("unused"));
            objectiveMobBox.m_257771_(Component.m_237113_("minecraft:zombie"));
        } else if ("orb".equals(objectiveMode)) {
            objectiveItemBox.m_257771_(Component.m_237113_("unused"));
            objectiveMobBox.m_257771_(Component.m_237113_("unused"));
        } else if ("stat".equals(objectiveMode)) {
            objectiveItemBox.m_257771_(Component.m_237113_("minecraft:walk_one_cm"));
            objectiveMobBox.m_257771_(Component.m_237113_("Run blocks"));
        } else {
            objectiveItemBox.m_257771_(Component.m_237113_("minecraft:iron_ingot"));
            objectiveMobBox.m_257771_(Component.m_237113_("unused"));
        }
    }

    private Component getAutoStartText() {
        return Component.m_237113_(autoStartNext ? "Auto-start next: ON" : "Auto-start next: OFF");
    }

    private Component getDisplayMobText() {
        return Component.m_237113_(displayMobEnabled ? "Display Mob: ON" : "Display Mob: OFF");
    }

    /**
     * Any failure returns the fallback, whether from letters, an empty box or a number beyond int
     * range such as twelve nines. Negative numbers pass through; e.g. "-5" gives -5, and " 12 "
     * gives 12 after the trim.
     */
    private static int parseInt(EditBox box, int fallback) {
        try {
            return Integer.parseInt(box.m_94155_().trim());
        } catch (Exception ignored) {
            return fallback;
        }
    }

    /**
     * Text fields are sent exactly as typed, without trimming. Only the three number boxes go
     * through parseInt, falling back to the values the screen opened with. The argument order must
     * match the QuestPnjSaveConfigMessage constructor, because string fields placed in the wrong
     * order would be swapped without any error. A message is sent on every save, even when nothing
     * changed.
     */
    private void saveAndClose() {
        BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.SERVER.noArg(), new QuestPnjSaveConfigMessage(
                data.x(),
                data.y(),
                data.z(),
                npcNameBox.m_94155_(),
                questIdBox.m_94155_(),
                titleBox.m_94155_(),
                descBox.m_94155_(),
                objectiveMode,
                objectiveItemBox.m_94155_(),
                objectiveMobBox.m_94155_(),
                parseInt(objectiveCountBox, data.objectiveCount()),
                parseInt(rewardCoinsBox, data.rewardCoins()),
                rewardItemBox.m_94155_(),
                parseInt(rewardItemCountBox, data.rewardItemCount()),
                repeatable,
                nextQuestBox.m_94155_(),
                autoStartNext,
                displayMobBox.m_94155_(),
                displayMobEnabled
        ));
        // m_7379_ runs only after the send call.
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
