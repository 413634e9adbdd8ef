/*
 * Maps each of a block's eight corners to a serialized name and three flags saying whether the
 * corner lies on the high side of X, Y and Z. A corner can be looked up from in-block hit
 * coordinates or from its stored name, and each corner reports the three faces that lead inward
 * from it.
 */
package net.pelvalin.block;

import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;

/**
 * The 8 corners of a block.
 */
public enum CornerPosition implements StringRepresentable {
    /**
     * Flag order is highX, highY, highZ; east is +X and south is +Z, so an NE corner has highX
     * true and highZ false.
     */
    DOWN_NW("down_nw",  false, false, false),
    DOWN_NE("down_ne",  true,  false, false),
    DOWN_SW("down_sw",  false, false, true),
    DOWN_SE("down_se",  true,  false, true),
    UP_NW("up_nw",     false, true,  false),
    UP_NE("up_ne",     true,  true,  false),
    UP_SW("up_sw",     false, true,  true),
    UP_SE("up_se",     true,  true,  true);

    private final String name;
    private final boolean highX, highY, highZ;

    CornerPosition(String name, boolean highX, boolean highY, boolean highZ) {
        this.name = name;
        this.highX = highX;
        this.highY = highY;
        this.highZ = highZ;
    }

    public boolean highX() { return highX; }
    public boolean highY() { return highY; }
    public boolean highZ() { return highZ; }

    /** Returns the three faces pointing from this corner toward the rest of the block. */
    public Direction[] growthFaces() {
        // Each axis points to the opposite side: UP_NE (high X, high Y, low Z) gives WEST, DOWN,
        // SOUTH.
        return new Direction[]{
                highX ? Direction.WEST : Direction.EAST,
                highY ? Direction.DOWN : Direction.UP,
                highZ ? Direction.NORTH : Direction.SOUTH
        };
    }

    public static CornerPosition fromCoordinates(double x, double y, double z) {
        // A coordinate of exactly 0.5 counts as low; (0.7, 0.2, 0.9) gives DOWN_SE.
        boolean hx = x > 0.5;
        boolean hy = y > 0.5;
        boolean hz = z > 0.5;
        for (CornerPosition c : values()) {
            if (c.highX == hx && c.highY == hy && c.highZ == hz) return c;
        }
        return DOWN_NW;
    }

    @Override
    public String m_7912_() { return name; }

    public static CornerPosition byName(String name) {
        // Unknown names fall back to DOWN_NW instead of failing.
        for (CornerPosition c : values()) if (c.name.equals(name)) return c;
        return DOWN_NW;
    }
}
