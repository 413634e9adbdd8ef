// Part of the stand-in host: stands for the game's (1.20) base of tier-made tools (durability and
// enchantability from the tier; attack damage and speed kept for attribute modifiers).
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Item.Properties properties) {
        super(properties.defaultDurability(tier.m_6609_()));
        this.tier = tier;
    }

    public Tier getTier() {
        return tier;
    }

    public Tier m_43314_() {
        return getTier();
    }

    @Override
    public int m_6473_() {
        return tier.m_6601_();
    }
}
