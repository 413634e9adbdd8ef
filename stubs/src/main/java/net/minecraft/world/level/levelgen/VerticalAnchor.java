// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.levelgen;

/** A y level given absolutely. */
public class VerticalAnchor {
    private final int y;

    private VerticalAnchor(int y) { this.y = y; }

    public static VerticalAnchor absolute(int y) { return new VerticalAnchor(y); }
    public static VerticalAnchor m_158922_(int y) { return absolute(y); }

    public int resolveY() { return y; }

    @Override public String toString() { return y + " absolute"; }
}
