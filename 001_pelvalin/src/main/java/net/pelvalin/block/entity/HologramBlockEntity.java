/*
 * Holds a text string plus placement settings for a block: an offset on three axes, whether it
 * turns to face the player, and a fixed yaw. applyConfig is the single write path. nudgePosition,
 * nudgeYaw and m_142466_ all feed new values through it, so every stored value is clamped,
 * normalized and trimmed the same way. After a write on a ServerLevel, applyConfig also calls
 * m_7260_ with the current state as both its old and new state. getFormattedText turns '&' codes
 * into section-sign codes.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectCoreBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class HologramBlockEntity extends BlockEntity {
    public static final int MAX_TEXT_LENGTH = 320;

    private String text = "";
    private double offsetX = 0.0;
    private double offsetY = 0.0;
    private double offsetZ = 0.0;
    private boolean facePlayer = false;
    /**
     * Kept in the range [0, 360) by normalizeYaw.
     */
    private float fixedYaw = 0.0F;

    public HologramBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectCoreBlockEntities.HOLOGRAM.get(), pos, state);
    }

    public String getText() {
        return this.text;
    }

    public double getOffsetX() {
        return this.offsetX;
    }

    public double getOffsetY() {
        return this.offsetY;
    }

    public double getOffsetZ() {
        return this.offsetZ;
    }

    public boolean isFacePlayer() {
        return this.facePlayer;
    }

    public float getFixedYaw() {
        return this.fixedYaw;
    }

    public void applyConfig(
            String text,
            double offsetX,
            double offsetY,
            double offsetZ,
            boolean facePlayer,
            float fixedYaw
    ) {
        this.text = sanitizeText(text);
        // Each offset is limited to -32..32; for example, 40.0 becomes 32.0 and -50.0 becomes
        // -32.0.
        this.offsetX = clamp(offsetX, -32.0, 32.0);
        this.offsetY = clamp(offsetY, -32.0, 32.0);
        this.offsetZ = clamp(offsetZ, -32.0, 32.0);
        this.facePlayer = facePlayer;
        this.fixedYaw = normalizeYaw(fixedYaw);
        this.m_6596_();

        // Runs only when f_58857_ is a ServerLevel; otherwise, including when it is null, only the
        // field updates and m_6596_ happen. The same state is passed twice, with flag 3.
        if (this.f_58857_ instanceof ServerLevel level) {
            BlockPos pos = this.m_58899_();
            BlockState state = this.m_58900_();
            level.m_7260_(pos, state, state, 3);
        }
    }

    public void nudgePosition(double dx, double dy, double dz) {
        // Adds the deltas to the current offsets and lets applyConfig clamp the sum. An offsetX of
        // 31.5 nudged by 1.0 ends at 32.0, so repeated nudges stop at the limit.
        this.applyConfig(
                this.text,
                this.offsetX + dx,
                this.offsetY + dy,
                this.offsetZ + dz,
                this.facePlayer,
                this.fixedYaw
        );
    }

    public void nudgeYaw(float delta) {
        // Always writes false for facePlayer, so nudging the yaw turns facing off. The sum wraps,
        // so 350 plus 20 stores 10.
        this.applyConfig(this.text, this.offsetX, this.offsetY, this.offsetZ, false, this.fixedYaw + delta);
    }

    /**
     * Turns each literal backslash-n pair into a newline, then each '&' plus a valid code into '§'
     * plus the lowercased code; other chars pass through unchanged.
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
                    i++;
                    continue;
                }
            }
            sb.append(c);
        }
        return sb.toString();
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

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    private static float normalizeYaw(float yaw) {
        // Java % keeps the sign of the dividend, so a negative result needs the shift below. For
        // example, -90 stays -90 here and then becomes 270, and 720 gives 0.
        float normalized = yaw % 360.0F;
        if (normalized < 0.0F) {
            normalized += 360.0F;
        }
        return normalized;
    }

    /**
     * Removes \r, then cuts the result to MAX_TEXT_LENGTH; null becomes empty.
     */
    private static String sanitizeText(String text) {
        if (text == null) {
            return "";
        }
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
        tag.m_128347_("offsetX", this.offsetX);
        tag.m_128347_("offsetY", this.offsetY);
        tag.m_128347_("offsetZ", this.offsetZ);
        tag.m_128379_("facePlayer", this.facePlayer);
        tag.m_128350_("fixedYaw", this.fixedYaw);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Loaded values pass through applyConfig, so out-of-range offsets or yaw in the tag are
        // clamped and normalized on load.
        this.applyConfig(
                tag.m_128461_("text"),
                tag.m_128459_("offsetX"),
                tag.m_128459_("offsetY"),
                tag.m_128459_("offsetZ"),
                tag.m_128471_("facePlayer"),
                tag.m_128457_("fixedYaw")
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
