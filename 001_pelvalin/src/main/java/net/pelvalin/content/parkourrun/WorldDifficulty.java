package net.pelvalin.content.parkourrun;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/** Difficulty shown for a parkour world entry. SPECIAL shows the entry's own text instead. */
public enum WorldDifficulty {
	EASY,
	NORMAL,
	HARD,
	EXTREME,
	SPECIAL;

	/** Case does not matter; null or an unknown name gives NORMAL, never null. */
	public static WorldDifficulty fromString(String name) {
		if (name == null) {
			return NORMAL;
		}
		try {
			return valueOf(name.trim().toUpperCase(Locale.ROOT));
		} catch (IllegalArgumentException e) {
			return NORMAL;
		}
	}

	/**
	 * The label, e.g. "screen.block_effect.world_entry.difficulty_hard". SPECIAL with a non-blank
	 * text shows that text as it is.
	 */
	public Component displayName(String specialDifficulty) {
		if (this == SPECIAL && specialDifficulty != null && !specialDifficulty.isBlank()) {
			return Component.literal(specialDifficulty.trim());
		}
		return Component.translatable("screen.block_effect.world_entry.difficulty_" + name().toLowerCase(Locale.ROOT));
	}
}
