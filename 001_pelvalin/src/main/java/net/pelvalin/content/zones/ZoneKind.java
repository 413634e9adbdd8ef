package net.pelvalin.content.zones;

/**
 * The zone behaviours dispatched by {@link ZoneTickLogic#tick}.
 */
public enum ZoneKind {

    /**
     * Run the configured command for each player who just entered the zone.
     */
    COMMAND,

    /**
     * Damage every player inside the zone on each tick.
     */
    DAMAGE,

    /**
     * Show a title + optional subtitle to players who just entered the zone.
     */
    TITLE,

    /**
     * Remove specific items from players who just entered the zone.
     */
    SPECIFIC_CLEAR;

    /**
     * Outline colour (RGBA, 0-1) for this zone kind.
     */
    public float[] outlineColor() {
        // Each call returns a new array, so a caller that changes it affects no other caller.
        // Alpha is 0.9 for every kind.
        return switch (this) {
            case COMMAND -> new float[]{0.95f, 0.85f, 0.25f, 0.9f};
            case DAMAGE -> new float[]{0.95f, 0.25f, 0.25f, 0.9f};
            case TITLE -> new float[]{0.35f, 0.75f, 1.0f, 0.9f};
            case SPECIFIC_CLEAR -> new float[]{1.0f, 0.65f, 0.15f, 0.9f};
        };
    }
}
