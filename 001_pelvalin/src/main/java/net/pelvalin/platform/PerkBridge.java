/*
 * Market-slot hook that ignores its arguments and always reports false.
 */
package net.pelvalin.platform;

/** Optional perks module bridge. */
public final class PerkBridge {

	private PerkBridge() {
	}

	public static boolean handleMarketSlot(Object perksMarketMenu, int slotId) {
		return false;
	}
}
