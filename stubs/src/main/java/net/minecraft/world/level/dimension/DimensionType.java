// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.dimension;

/** A dimension's shape: build height. */
public class DimensionType {
    private final int minY;
    private final int height;

    public DimensionType(int minY, int height) {
        this.minY = minY;
        this.height = height;
    }

    public int minY() { return minY; }
    public int height() { return height; }
}
