// Part of the stand-in host: stands in for the game's immutable 3D vector (positions, motion).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/**
 * Immutable vector: every arithmetic method returns a new Vec3, and the f_ fields and m_ methods
 * repeat the named ones.
 */
public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);

    public final double x;
    public final double y;
    public final double z;
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    public static Vec3 atCenterOf(BlockPos pos) {
        return new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
    }

    public static Vec3 m_82512_(BlockPos pos) {
        return atCenterOf(pos);
    }

    public static Vec3 atLowerCornerOf(BlockPos pos) {
        return new Vec3(pos.getX(), pos.getY(), pos.getZ());
    }

    public static Vec3 atBottomCenterOf(BlockPos pos) {
        return new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
    }

    public double x() { return x; }
    public double y() { return y; }
    public double z() { return z; }

    public Vec3 add(Vec3 o) { return new Vec3(x + o.x, y + o.y, z + o.z); }
    public Vec3 m_82549_(Vec3 o) { return add(o); }
    public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
    public Vec3 m_82520_(double dx, double dy, double dz) { return add(dx, dy, dz); }
    public Vec3 subtract(Vec3 o) { return new Vec3(x - o.x, y - o.y, z - o.z); }
    public Vec3 m_82546_(Vec3 o) { return subtract(o); }
    public Vec3 subtract(double dx, double dy, double dz) { return new Vec3(x - dx, y - dy, z - dz); }
    public Vec3 m_82492_(double dx, double dy, double dz) { return subtract(dx, dy, dz); }
    public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
    public Vec3 m_82490_(double f) { return scale(f); }
    public Vec3 multiply(double fx, double fy, double fz) { return new Vec3(x * fx, y * fy, z * fz); }
    public Vec3 multiply(Vec3 o) { return multiply(o.x, o.y, o.z); }
    public Vec3 reverse() { return scale(-1); }
    public double dot(Vec3 o) { return x * o.x + y * o.y + z * o.z; }
    public double m_82526_(Vec3 o) { return dot(o); }
    public Vec3 cross(Vec3 o) { return new Vec3(y * o.z - z * o.y, z * o.x - x * o.z, x * o.y - y * o.x); }
    public Vec3 m_82537_(Vec3 o) { return cross(o); }
    public double lengthSqr() { return x * x + y * y + z * z; }
    public double m_82556_() { return lengthSqr(); }
    public double length() { return Math.sqrt(lengthSqr()); }
    public double m_82553_() { return length(); }
    public double horizontalDistance() { return Math.sqrt(x * x + z * z); }
    public double horizontalDistanceSqr() { return x * x + z * z; }

    public Vec3 normalize() {
        double len = length();
        return len < 1.0E-4 ? ZERO : new Vec3(x / len, y / len, z / len);
    }

    public Vec3 m_82541_() { return normalize(); }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = px - x, dy = py - y, dz = pz - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_82531_(double px, double py, double pz) { return distanceToSqr(px, py, pz); }
    public double distanceToSqr(Vec3 o) { return distanceToSqr(o.x, o.y, o.z); }
    public double m_82557_(Vec3 o) { return distanceToSqr(o); }
    public double distanceTo(Vec3 o) { return Math.sqrt(distanceToSqr(o)); }
    public double m_82554_(Vec3 o) { return distanceTo(o); }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Vec3 v)) return false;
        return Double.compare(v.x, x) == 0 && Double.compare(v.y, y) == 0 && Double.compare(v.z, z) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(x) * 31 * 31 + Double.hashCode(y) * 31 + Double.hashCode(z);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
