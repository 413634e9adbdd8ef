/*
 * Holds a portal door frame's payment rule and portal rectangle, and keeps every payment value
 * inside fixed limits. applyPaymentConfig and setPortalBounds are the only writers, and each calls
 * m_6596_ after storing. m_183515_ writes all eight fields into a tag under their own keys.
 * m_142466_ reads them back through those same two methods, so stored data is clamped and
 * sanitized again on every load. getUpdatePacket builds a ClientboundBlockEntityDataPacket from
 * this entity, and m_58483_ returns it.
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

/**
 * Stores paywall + portal-door configuration for the portal door frame.
 */
public class PortalDoorBlockEntity extends BlockEntity {

    /**
     * Upper bound on stored item id length; sanitizeId cuts longer ids to their first 96
     * characters.
     */
    public static final int MAX_ITEM_ID_LENGTH = 96;

    public static final String MODE_NONE = "none";
    public static final String MODE_COINS = "coins";
    public static final String MODE_LIVES = "lives";
    public static final String MODE_ITEM = "item";
    public static final String MODE_LEVEL = "level";

    /**
     * Always one of the five MODE_ constants, since the only write goes through sanitizeMode.
     */
    private String paymentMode = MODE_NONE;
    private int paymentAmount = 0;
    private String itemId = "minecraft:diamond";
    private int itemCount = 1;

    // Portal bounds; 0 means no selection has been made yet.
    private int minU = 0, maxU = 0, minV = 0, maxV = 0;

    public PortalDoorBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectCoreBlockEntities.PORTAL_DOOR.get(), pos, state);
    }

    public String getPaymentMode()    { return paymentMode; }
    public int getPaymentAmount()     { return paymentAmount; }
    public String getItemId()         { return itemId; }
    public int getItemCount()         { return itemCount; }

    public int getMinU() { return minU; }
    public int getMaxU() { return maxU; }

    public int getMinV() { return minV; }
    public int getMaxV() { return maxV; }

    public void applyPaymentConfig(String mode, int amount, String requiredItemId, int requiredItemCount) {
        this.paymentMode = sanitizeMode(mode);
        // Clamped to 0..9999, so -3 stores 0 and 12000 stores 9999.
        this.paymentAmount = Math.max(0, Math.min(9999, amount));
        this.itemId = sanitizeId(requiredItemId);
        // Clamped to 1..64, so a count of 0 becomes 1 and 100 becomes 64.
        this.itemCount = Math.max(1, Math.min(64, requiredItemCount));
        m_6596_();
    }

    /** Sets the portal bounds. */
    public void setPortalBounds(int newMinU, int newMaxU, int newMinV, int newMaxV) {
        this.minU = newMinU;
        this.maxU = newMaxU;
        this.minV = newMinV;
        this.maxV = newMaxV;
        m_6596_();
    }

    private static String sanitizeMode(String raw) {
        // Null falls back to none. Otherwise the value is trimmed and lowercased with Locale.ROOT,
        // so " Coins " matches coins whatever the default locale is.
        String m = raw == null ? MODE_NONE : raw.trim().toLowerCase(Locale.ROOT);
        return switch (m) {
            case MODE_COINS, MODE_LIVES, MODE_ITEM, MODE_LEVEL -> m;
            // Any unrecognized mode, such as "gold", collapses to none.
            default -> MODE_NONE;
        };
    }

    private static String sanitizeId(String raw) {
        // Null, empty or whitespace-only ids fall back to minecraft:diamond, the same default the
        // field starts with.
        if (raw == null || raw.isBlank()) return "minecraft:diamond";
        String v = raw.trim();
        return v.length() > MAX_ITEM_ID_LENGTH ? v.substring(0, MAX_ITEM_ID_LENGTH) : v;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // These keys must match the ones read back in m_142466_.
        tag.m_128359_("paymentMode", paymentMode);
        tag.m_128405_("paymentAmount", paymentAmount);
        tag.m_128359_("itemId", itemId);
        tag.m_128405_("itemCount", itemCount);
        tag.m_128405_("minU", minU);
        tag.m_128405_("maxU", maxU);
        tag.m_128405_("minV", minV);
        tag.m_128405_("maxV", maxV);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Loading goes through applyPaymentConfig rather than assigning fields directly, so
        // out-of-range values in the tag are clamped again; for example, an itemCount of 0 loads
        // as 1.
        applyPaymentConfig(
                tag.m_128461_("paymentMode"),
                tag.m_128451_("paymentAmount"),
                tag.m_128461_("itemId"),
                tag.m_128451_("itemCount")
        );
        // setPortalBounds also calls m_6596_, so a single load calls it twice, once per setter.
        setPortalBounds(
                tag.m_128451_("minU"),
                tag.m_128451_("maxU"),
                tag.m_128451_("minV"),
                tag.m_128451_("maxV")
        );
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        return m_187480_();
    }

    /**
     * Returns the packet from getUpdatePacket, which wraps this entity through m_195640_.
     */
    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
