package net.pelvalin.content;

import net.minecraft.world.item.Rarity;

/**
 * Tier of a custom effect orb: its durability (number of uses) and its rarity, as for the
 * built-in orbs (1, 3, 5 and 10 uses).
 */
public enum OrbTier {
	COMMON(1, Rarity.COMMON),
	UNCOMMON(3, Rarity.UNCOMMON),
	RARE(5, Rarity.RARE),
	EPIC(10, Rarity.EPIC);

	public final int durability;
	public final Rarity rarity;

	OrbTier(int durability, Rarity rarity) {
		this.durability = durability;
		this.rarity = rarity;
	}
}
