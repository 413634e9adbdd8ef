package net.pelvalin.content.zones;

import net.minecraft.network.chat.Component;

/** Legacy colour codes in user text: "&a" is written for "§a". */
public final class LegacyFormatting {
	private static final String CODES = "0123456789abcdefklmnorABCDEFKLMNOR";

	private LegacyFormatting() {
	}

	/** Turns every "&" followed by a formatting code into "§"; other "&" stay as they are. */
	public static String toSectionSigns(String text) {
		if (text == null || text.isEmpty()) {
			return text == null ? "" : text;
		}
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '&' && i + 1 < text.length() && CODES.indexOf(text.charAt(i + 1)) >= 0) {
				out.append('\u00a7');
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	/** A literal component; both "&" and "§" codes are kept as section signs for the font to apply. */
	public static Component toComponent(String text) {
		return Component.literal(toSectionSigns(text));
	}
}
