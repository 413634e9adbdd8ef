/*
 * Holds one text string for a block, with carriage returns removed and length limited to
 * MAX_TEXT_LENGTH, and turns it into a display string with section-sign formatting codes. Every
 * write, including loading from a tag, goes through setText, so saved data gets the same cleaning
 * as edits. The last three methods route the entity's data to a ClientboundBlockEntityDataPacket
 * built from this object.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectCoreBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ChatMessageBlockEntity extends BlockEntity {
    /**
     * Cap in chars, checked after carriage returns are removed.
     */
    public static final int MAX_TEXT_LENGTH = 320;

    private String text = "";

    public ChatMessageBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectCoreBlockEntities.CHAT_MESSAGE.get(), pos, state);
    }

    public String getText() {
        return this.text;
    }

    public void setText(String value) {
        // A null value is stored as an empty string; m_6596_ is called only after the cleaned
        // value is in place.
        this.text = sanitizeText(value);
        this.m_6596_();
    }

    /**
     * Works in two steps. First, each literal backslash-n pair becomes a newline. Then each '&'
     * followed by a format code becomes '§' plus the lowercased code. Example: the chars &AHi
     * followed by backslash and n give §aHi plus a newline. "&z" and a trailing "&" are copied
     * unchanged.
     */
    public String getFormattedText() {
        String translated = this.text.replace("\\n", "\n");
        StringBuilder sb = new StringBuilder(translated.length());
        for (int i = 0; i < translated.length(); i++) {
            char c = translated.charAt(i);
            if (c == '&' && i + 1 < translated.length()) {
                char code = translated.charAt(i + 1);
                if (isFormatCode(code)) {
                    sb.append('§').append(Character.toLowerCase(code));
                    // Skips the code char, which has already been written.
                    i++;
                    continue;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Accepts 0-9, a-f, k-o and r in either case; letters such as 'g' or 'z' are not codes.
     */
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

    private static String sanitizeText(String text) {
        if (text == null) {
            return "";
        }
        // Carriage returns are removed before the length check, so a 321-char input holding one \r
        // is kept whole at 320 chars.
        String trimmed = text.replace("\r", "");
        if (trimmed.length() > MAX_TEXT_LENGTH) {
            return trimmed.substring(0, MAX_TEXT_LENGTH);
        }
        return trimmed;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("text", this.text);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Routing through setText applies the same null handling and length cap to loaded data.
        this.setText(tag.m_128461_("text"));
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
