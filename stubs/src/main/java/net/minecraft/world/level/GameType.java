// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level;

/** A player's game mode. */
public enum GameType {
    SURVIVAL(0, "survival"), CREATIVE(1, "creative"), ADVENTURE(2, "adventure"), SPECTATOR(3, "spectator");

    // Forge 1.20.1 SRG names.
    public static final GameType f_46392_ = SURVIVAL;
    public static final GameType f_46393_ = CREATIVE;
    public static final GameType f_46394_ = ADVENTURE;
    public static final GameType f_46395_ = SPECTATOR;

    private final int id;
    private final String name;

    GameType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public String getSerializedName() { return name; }

    public boolean isCreative() { return this == CREATIVE; }
    public boolean isSurvival() { return this == SURVIVAL || this == ADVENTURE; }
    public boolean isBlockPlacingRestricted() { return this == ADVENTURE || this == SPECTATOR; }

    public static GameType byId(int id) {
        for (GameType t : values()) if (t.id == id) return t;
        return SURVIVAL;
    }

    public static GameType byName(String name) {
        for (GameType t : values()) if (t.name.equals(name)) return t;
        // An unknown name gives null in this stub, unlike the game, which falls back to SURVIVAL.
        return null;
    }
}
