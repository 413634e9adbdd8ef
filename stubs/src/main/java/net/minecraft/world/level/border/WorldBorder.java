// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

/** The square world border: centre and size. */
public class WorldBorder {
    private double centerX;
    private double centerZ;
    private double size = 5.9999968E7;

    public double getCenterX() { return centerX; }
    public double getCenterZ() { return centerZ; }
    public double getSize() { return size; }
    public void setCenter(double x, double z) { centerX = x; centerZ = z; }
    public void setSize(double size) { this.size = size; }

    /**
     * Unlike the game's border, these bounds are not clamped to the maximum world extent.
     */
    public double getMinX() { return centerX - size / 2.0; }
    public double m_61955_() { return getMinX(); }
    public double getMinZ() { return centerZ - size / 2.0; }
    public double m_61956_() { return getMinZ(); }
    public double getMaxX() { return centerX + size / 2.0; }
    public double m_61957_() { return getMaxX(); }
    public double getMaxZ() { return centerZ + size / 2.0; }
    public double m_61958_() { return getMaxZ(); }

    public boolean isWithinBounds(BlockPos pos) {
        return pos.getX() + 1 > getMinX() && pos.getX() < getMaxX() && pos.getZ() + 1 > getMinZ() && pos.getZ() < getMaxZ();
    }
    public boolean m_61937_(BlockPos pos) { return isWithinBounds(pos); }
    public boolean isWithinBounds(double x, double z) { return x >= getMinX() && x < getMaxX() && z >= getMinZ() && z < getMaxZ(); }
}
