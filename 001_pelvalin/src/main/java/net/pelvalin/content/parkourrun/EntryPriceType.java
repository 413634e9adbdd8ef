package net.pelvalin.content.parkourrun;

import java.util.Locale;

/** What a world entry charges to start a run. */
public enum EntryPriceType {
	NONE,
	COINS,
	LIVES,
	KEY;

	/** Case does not matter; null or an unknown name gives NONE. */
	public static EntryPriceType fromString(String name) {
		if (name == null) {
			return NONE;
		}
		try {
			return valueOf(name.trim().toUpperCase(Locale.ROOT));
		} catch (IllegalArgumentException e) {
			return NONE;
		}
	}
}
