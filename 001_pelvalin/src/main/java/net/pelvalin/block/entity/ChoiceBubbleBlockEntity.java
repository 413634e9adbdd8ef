/*
 * Stores a dialogue box for a block: a title, a body text and four buttons. Each button is a
 * label, an action and a value, kept in three parallel arrays indexed 0 to 3. applyConfig is the
 * single write path and is also how m_142466_ restores saved data, so every field is cut to its
 * length limit and every action is forced into a fixed set of five names. Getters answer an
 * out-of-range index with fixed defaults instead of throwing. formatText converts '&' codes to
 * section-sign codes, and the last three methods route data to a ClientboundBlockEntityDataPacket.
 */
package net.pelvalin.block.entity;

import java.util.Locale;

import net.pelvalin.init.BlockEffectCoreBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ChoiceBubbleBlockEntity extends BlockEntity {
    public static final int MAX_TITLE_LENGTH = 48;
    public static final int MAX_TEXT_LENGTH = 320;
    public static final int MAX_BUTTON_LABEL_LENGTH = 28;
    public static final int MAX_ACTION_LENGTH = 16;
    public static final int MAX_VALUE_LENGTH = 160;
    /**
     * Length of the three button arrays; isValidIndex and the save loop both rely on it matching
     * them.
     */
    public static final int BUTTON_COUNT = 4;

    private String title = "Choice Bubble";
    private String text = "Choose your path.";

    /**
     * Defaults used until applyConfig runs; index i of labels, actions and values describes the
     * same button.
     */
    private final String[] labels = {"Motivate me", "Gift coins", "Warp", "Close"};
    private final String[] actions = {"message", "coins", "teleport", "close"};
    private final String[] values = {"&aYou are stronger than you think!", "10", "0 64 0", ""};

    public ChoiceBubbleBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectCoreBlockEntities.CHOICE_BUBBLE.get(), pos, state);
    }

    public String getTitle() {
        return this.title;
    }

    public String getText() {
        return this.text;
    }

    public String getButtonLabel(int index) {
        if (!isValidIndex(index)) {
            return "";
        }
        return this.labels[index];
    }

    public String getButtonAction(int index) {
        if (!isValidIndex(index)) {
            // An invalid index reports "close", the same value that sanitizeAction falls back to.
            return "close";
        }
        return this.actions[index];
    }

    public String getButtonValue(int index) {
        if (!isValidIndex(index)) {
            return "";
        }
        return this.values[index];
    }

    public boolean isButtonEnabled(int index) {
        // A button counts as enabled only when its index is valid and its label has a
        // non-whitespace char; a blank label makes it disabled whatever its action.
        return isValidIndex(index) && !this.labels[index].isBlank();
    }

    public void applyConfig(
            String title,
            String text,
            String label0, String action0, String value0,
            String label1, String action1, String value1,
            String label2, String action2, String value2,
            String label3, String action3, String value3
    ) {
        // A null title falls back to "Choice Bubble", but an empty title stays empty. A null text
        // becomes empty.
        this.title = sanitize(title, MAX_TITLE_LENGTH, "Choice Bubble");
        this.text = sanitize(text, MAX_TEXT_LENGTH, "");

        // Every button is replaced in full; this method cannot change one field while keeping the
        // others.
        setButton(0, label0, action0, value0);
        setButton(1, label1, action1, value1);
        setButton(2, label2, action2, value2);
        setButton(3, label3, action3, value3);

        this.m_6596_();
    }

    /**
     * Unlike the getters, this takes any string and reads null as empty. Example: "&eGo&r" gives
     * "§eGo§r", while "&x" stays as it is because x is not a code.
     */
    public String formatText(String raw) {
        String translated = (raw == null ? "" : raw).replace("\\n", "\n");
        StringBuilder sb = new StringBuilder(translated.length());
        for (int i = 0; i < translated.length(); i++) {
            char c = translated.charAt(i);
            if (c == '&' && i + 1 < translated.length()) {
                char code = translated.charAt(i + 1);
                if (isFormatCode(code)) {
                    sb.append('\u00A7').append(Character.toLowerCase(code));
                    i++;
                    continue;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    private void setButton(int index, String label, String action, String value) {
        if (!isValidIndex(index)) {
            return;
        }
        this.labels[index] = sanitize(label, MAX_BUTTON_LABEL_LENGTH, "");
        this.actions[index] = sanitizeAction(action);
        this.values[index] = sanitize(value, MAX_VALUE_LENGTH, "");
    }

    /**
     * Cuts the action to 16 chars with "close" as the null fallback, lowercases it with the ROOT
     * locale so the result does not depend on the default locale, then keeps only the five known
     * names. Example: "TELEPORT" gives "teleport", while "" and "warp" both give "close".
     */
    private static String sanitizeAction(String action) {
        String safe = sanitize(action, MAX_ACTION_LENGTH, "close").toLowerCase(Locale.ROOT);
        return switch (safe) {
            case "message", "command", "coins", "teleport", "close" -> safe;
            default -> "close";
        };
    }

    /**
     * Removes \r, then cuts the result to maxLength. The fallback is used only for null, not for
     * empty or blank strings.
     */
    private static String sanitize(String value, int maxLength, String fallback) {
        if (value == null) {
            return fallback;
        }
        String trimmed = value.replace("\r", "");
        if (trimmed.length() > maxLength) {
            return trimmed.substring(0, maxLength);
        }
        return trimmed;
    }

    private static boolean isFormatCode(char c) {
        char lc = Character.toLowerCase(c);
        return (lc >= '0' && lc <= '9')
                || (lc >= 'a' && lc <= 'f')
                || lc == 'k'
                || lc == 'l'
                || lc == 'm'
                || lc == 'n'
                || lc == 'o'
                || lc == 'r';
    }

    private static boolean isValidIndex(int index) {
        return index >= 0 && index < BUTTON_COUNT;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("title", this.title);
        tag.m_128359_("text", this.text);
        // Keys are built per index, for example b2_label, b2_action and b2_value when i is 2;
        // m_142466_ reads the same twelve names.
        for (int i = 0; i < BUTTON_COUNT; i++) {
            tag.m_128359_("b" + i + "_label", this.labels[i]);
            tag.m_128359_("b" + i + "_action", this.actions[i]);
            tag.m_128359_("b" + i + "_value", this.values[i]);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Going through applyConfig applies the limits and the action check again to stored data,
        // so a stored action "fly" loads as "close".
        this.applyConfig(
                tag.m_128461_("title"),
                tag.m_128461_("text"),
                tag.m_128461_("b0_label"), tag.m_128461_("b0_action"), tag.m_128461_("b0_value"),
                tag.m_128461_("b1_label"), tag.m_128461_("b1_action"), tag.m_128461_("b1_value"),
                tag.m_128461_("b2_label"), tag.m_128461_("b2_action"), tag.m_128461_("b2_value"),
                tag.m_128461_("b3_label"), tag.m_128461_("b3_action"), tag.m_128461_("b3_value")
        );
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public CompoundTag m_5995_() {
        return this.m_187480_();
    }

    public Packet m_58483_() {
        return this.getUpdatePacket();
    }
}
