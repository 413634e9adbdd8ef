// Part of the stand-in host: stands for the game's immutable integer vector.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    public static final Vec3i ZERO = new Vec3i(0, 0, 0);
    private int x;
    private int y;
    private int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public int m_123341_() { return getX(); }
    public int m_123342_() { return getY(); }
    public int m_123343_() { return getZ(); }

    protected Vec3i setX(int x) { this.x = x; return this; }
    protected Vec3i setY(int y) { this.y = y; return this; }
    protected Vec3i setZ(int z) { this.z = z; return this; }

    public Vec3i offset(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new Vec3i(x + dx, y + dy, z + dz);
    }

    public double distSqr(Vec3i o) {
        double dx = x - o.getX(), dy = y - o.getY(), dz = z - o.getZ();
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_123331_(Vec3i o) {
        return distSqr(o);
    }

    public double distToCenterSqr(double px, double py, double pz) {
        double dx = x + 0.5 - px, dy = y + 0.5 - py, dz = z + 0.5 - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public int distManhattan(Vec3i o) {
        return Math.abs(o.getX() - x) + Math.abs(o.getY() - y) + Math.abs(o.getZ() - z);
    }

    public boolean closerThan(Vec3i o, double dist) {
        return distSqr(o) < dist * dist;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3i v && v.getX() == getX() && v.getY() == getY() && v.getZ() == getZ();
    }

    @Override
    public int hashCode() {
        return (getY() + getZ() * 31) * 31 + getX();
    }

    @Override
    public int compareTo(Vec3i o) {
        if (getY() != o.getY()) return Integer.compare(getY(), o.getY());
        if (getZ() != o.getZ()) return Integer.compare(getZ(), o.getZ());
        return Integer.compare(getX(), o.getX());
    }

    public String toShortString() {
        return getX() + ", " + getY() + ", " + getZ();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{x=" + getX() + ", y=" + getY() + ", z=" + getZ() + "}";
    }
}
