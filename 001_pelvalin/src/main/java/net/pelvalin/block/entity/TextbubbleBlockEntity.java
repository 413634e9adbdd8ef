/*
 * Holds a text bubble's speaker, message, position offset, orientation and display toggles, and
 * converts its '&' codes into '§' formatting on request. applyConfig is the only writer. It cleans
 * the strings, clamps offsets to ±16, wraps the yaw into [0, 360) and calls m_6596_. On a
 * ServerLevel it also calls m_7260_ with the block's current state. m_183515_ writes all nine
 * fields to a tag, and m_142466_ sends them back through applyConfig with defaults for
 * speakerName, overlayEnabled and hologramEnabled. getFormattedText builds a new string from the
 * stored text on each call and leaves the field unchanged.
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

/**
 * Storage for the text bubble configuration.
 */
public class TextbubbleBlockEntity extends BlockEntity {

    /**
     * Caps the stored message; MAX_SPEAKER_LENGTH caps the name.
     */
    public static final int MAX_TEXT_LENGTH = 320;
    public static final int MAX_SPEAKER_LENGTH = 48;

    private String text = "";
    private String speakerName = "Speech Bubble";
    private double offsetX = 0.0;
    private double offsetY = 0.0;
    private double offsetZ = 0.0;
    private boolean facePlayer = false;
    /**
     * Kept in [0, 360) by normalizeYaw.
     */
    private float fixedYaw = 0.0f;
    private boolean overlayEnabled = true;
    private boolean hologramEnabled = false;

    public TextbubbleBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectCoreBlockEntities.TEXTBUBBLE.get(), pos, state);
    }

    public String getText() {
        return text;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public double getOffsetZ() {
        return offsetZ;
    }

    public boolean isFacePlayer() {
        return facePlayer;
    }

    public float getFixedYaw() {
        return fixedYaw;
    }

    public boolean isOverlayEnabled() {
        return overlayEnabled;
    }

    public boolean isHologramEnabled() {
        return hologramEnabled;
    }

    public void applyConfig(
        String rawSpeakerName,
        String rawText,
        double ox,
        double oy,
        double oz,
        boolean shouldFacePlayer,
        float yaw,
        boolean overlay,
        boolean hologram
    ) {
        this.speakerName = sanitizeSpeaker(rawSpeakerName);
        this.text = sanitizeText(rawText);
        // Offsets are clamped to [-16, 16]; for example, 20.5 stores 16.0 and -30 stores -16.0.
        this.offsetX = clamp(ox, -16.0, 16.0);
        this.offsetY = clamp(oy, -16.0, 16.0);
        this.offsetZ = clamp(oz, -16.0, 16.0);
        this.facePlayer = shouldFacePlayer;
        this.fixedYaw = normalizeYaw(yaw);
        this.overlayEnabled = overlay;
        this.hologramEnabled = hologram;
        m_6596_();
        // Only on a ServerLevel: m_7260_ receives the same state as both old and new, with flag 3.
        if (this.f_58857_ instanceof ServerLevel serverLevel) {
            final var pos = this.m_58899_();
            final var state = this.m_58900_();
            serverLevel.m_7260_(pos, state, state, 3);
        }
    }

    public String getFormattedText() {
        // Turns the two-character sequence backslash-n into a real line break before scanning for
        // codes.
        final String translated = text.replace("\\n", "\n");
        final StringBuilder sb = new StringBuilder(translated.length());
        for (int i = 0; i < translated.length(); i++) {
            final char c = translated.charAt(i);
            // An '&' followed by a format code becomes '§' plus the lowercased code, and both
            // characters are consumed, so "&AHi" yields "§aHi". A trailing '&', or one before a
            // non-code character, is copied as is, so "&&a" gives "&§a".
            if (c == '&' && i + 1 < translated.length()) {
                final char n = translated.charAt(i + 1);
                if (isFormatCode(n)) {
                    sb.append('§').append(Character.toLowerCase(n));
                    i++;
                    continue;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    private static boolean isFormatCode(char c) {
        final char ch = Character.toLowerCase(c);
        // Accepts the hex digits 0-9 and a-f plus k, l, m, n, o and r, ignoring case.
        return (ch >= '0' && ch <= '9')
            || (ch >= 'a' && ch <= 'f')
            || ch == 'k'
            || ch == 'l'
            || ch == 'm'
            || ch == 'n'
            || ch == 'o'
            || ch == 'r';
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    private static float normalizeYaw(float yaw) {
        // Java's % keeps the sign of the dividend, so negative results are shifted up: -90 gives
        // 270, and 725 gives 5.
        float y = yaw % 360.0f;
        if (y < 0.0f) y += 360.0f;
        return y;
    }

    private static String sanitizeText(String raw) {
        if (raw == null) return "";
        // Only carriage returns are removed; spaces and line feeds are kept, and empty text is
        // allowed.
        final String trimmed = raw.replace("\r", "");
        return trimmed.length() > MAX_TEXT_LENGTH ? trimmed.substring(0, MAX_TEXT_LENGTH) : trimmed;
    }

    private static String sanitizeSpeaker(String raw) {
        // Null, empty or whitespace-only names use the default; line feeds become spaces so the
        // name stays on one line.
        if (raw == null || raw.isBlank()) return "Speech Bubble";
        final String v = raw.trim().replace("\r", "").replace("\n", " ");
        return v.length() > MAX_SPEAKER_LENGTH ? v.substring(0, MAX_SPEAKER_LENGTH) : v;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("speakerName", speakerName);
        tag.m_128359_("text", text);
        tag.m_128347_("offsetX", offsetX);
        tag.m_128347_("offsetY", offsetY);
        tag.m_128347_("offsetZ", offsetZ);
        tag.m_128379_("facePlayer", facePlayer);
        tag.m_128350_("fixedYaw", fixedYaw);
        tag.m_128379_("overlayEnabled", overlayEnabled);
        tag.m_128379_("hologramEnabled", hologramEnabled);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Reading goes through applyConfig, so loaded values are clamped again. When m_128441_ is
        // false for a key, the speaker becomes "Speech Bubble", overlayEnabled becomes true and
        // hologramEnabled becomes false.
        applyConfig(
            tag.m_128441_("speakerName") ? tag.m_128461_("speakerName") : "Speech Bubble",
            tag.m_128461_("text"),
            tag.m_128459_("offsetX"),
            tag.m_128459_("offsetY"),
            tag.m_128459_("offsetZ"),
            tag.m_128471_("facePlayer"),
            tag.m_128457_("fixedYaw"),
            !tag.m_128441_("overlayEnabled") || tag.m_128471_("overlayEnabled"),
            tag.m_128441_("hologramEnabled") && tag.m_128471_("hologramEnabled")
        );
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        return m_187480_();
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
