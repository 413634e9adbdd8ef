package net.pelvalin.content;

/**
 * Rarity tier of a custom effect block. It decides which wrenches may open the block's config
 * menu; EffectBlockInteractHelper switches over all four constants with no default.
 */
public enum EffectBlockTier {
	COMMON,
	UNCOMMON,
	RARE,
	EPIC
}
