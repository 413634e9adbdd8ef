// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.material;

/** A map colour: id and RGB value. */
public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor STONE = new MapColor(11, 0x707070);
    public static final MapColor WOOD = new MapColor(13, 0x8F7748);
    public static final MapColor COLOR_CYAN = new MapColor(23, 0x4C7F99);
    public static final MapColor COLOR_BLACK = new MapColor(29, 0x191919);
    public static final MapColor COLOR_PURPLE = new MapColor(24, 0x7F3FB2);
    // Forge 1.20.1 SRG name.
    public static final MapColor f_283772_ = COLOR_BLACK;

    public final int id;
    public final int col;

    public MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
