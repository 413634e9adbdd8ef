package net.pelvalin.client.gui;

/**
 * Slot positions of the zone config panel (185 wide: a row of nine slots centred, the player
 * inventory below it and the hotbar at y 146). Used by the server-side menu too, so it must stay
 * free of client classes.
 */
public final class ZoneGuiLayout {
	private ZoneGuiLayout() {
	}

	/** X of the slot in column col (0..8). */
	public static int slotX(int col) {
		return 12 + 18 * col;
	}

	/** Y of player inventory row row (0..2); the hotbar sits 4 pixels below the last row. */
	public static int playerInvY(int row) {
		return 88 + 18 * row;
	}
}
