// Part of the stand-in host: stands for the game's six block directions.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import net.minecraft.util.StringRepresentable;

/**
 * Six block directions with their unit steps, axis, opposite and horizontal index, plus Axis,
 * AxisDirection and Plane helpers; the index lookups and getNearest treat some inputs differently
 * from the game.
 */
public enum Direction implements StringRepresentable {
    DOWN(0, 1, -1, "down", AxisDirection.NEGATIVE, Axis.Y, 0, -1, 0),
    UP(1, 0, -1, "up", AxisDirection.POSITIVE, Axis.Y, 0, 1, 0),
    NORTH(2, 3, 2, "north", AxisDirection.NEGATIVE, Axis.Z, 0, 0, -1),
    SOUTH(3, 2, 0, "south", AxisDirection.POSITIVE, Axis.Z, 0, 0, 1),
    WEST(4, 5, 1, "west", AxisDirection.NEGATIVE, Axis.X, -1, 0, 0),
    EAST(5, 4, 3, "east", AxisDirection.POSITIVE, Axis.X, 1, 0, 0);

    private final int data3d;
    private final int oppositeIndex;
    private final int data2d;
    private final String name;
    private final AxisDirection axisDirection;
    private final Axis axis;
    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(int data3d, int oppositeIndex, int data2d, String name, AxisDirection axisDirection, Axis axis, int sx, int sy, int sz) {
        this.data3d = data3d;
        this.oppositeIndex = oppositeIndex;
        this.data2d = data2d;
        this.name = name;
        this.axisDirection = axisDirection;
        this.axis = axis;
        this.stepX = sx;
        this.stepY = sy;
        this.stepZ = sz;
    }

    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }
    public int m_122429_() { return getStepX(); }
    public int m_122430_() { return getStepY(); }
    public int m_122431_() { return getStepZ(); }

    /**
     * A new vector is built on each call, whereas the game returns one stored normal per
     * direction.
     */
    public Vec3i getNormal() {
        return new Vec3i(stepX, stepY, stepZ);
    }

    public Vec3i m_122436_() {
        return getNormal();
    }

    public Direction getOpposite() {
        return values()[oppositeIndex];
    }

    public Direction m_122424_() {
        return getOpposite();
    }

    public Axis getAxis() {
        return axis;
    }

    public Axis m_122434_() {
        return getAxis();
    }

    public AxisDirection getAxisDirection() {
        return axisDirection;
    }

    public int get3DDataValue() {
        return data3d;
    }

    public int get2DDataValue() {
        return data2d;
    }

    public String getName() {
        return name;
    }

    public String m_122433_() {
        return getName();
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public Direction getCounterClockWise() {
        return getClockWise().getOpposite();
    }

    public Direction m_122427_() {
        return getClockWise();
    }

    public Direction m_122428_() {
        return getCounterClockWise();
    }

    public float toYRot() {
        return (data2d & 3) * 90.0F;
    }

    public float m_122435_() {
        return toYRot();
    }

    /**
     * Negative values wrap with floorMod here, so -1 gives EAST; the game takes the absolute
     * remainder, which gives UP.
     */
    public static Direction from3DDataValue(int v) {
        return values()[Math.floorMod(v, 6)];
    }

    /**
     * floorMod makes -1 give EAST (index 3) here, where the game's absolute remainder gives WEST
     * (index 1).
     */
    public static Direction from2DDataValue(int v) {
        for (Direction d : Plane.HORIZONTAL.faces) if (d.data2d == Math.floorMod(v, 4)) return d;
        return NORTH;
    }

    public static Direction fromYRot(double yRot) {
        return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5) & 3);
    }

    public static Direction byName(String name) {
        if (name == null) return null;
        for (Direction d : values()) if (d.name.equals(name.toLowerCase(Locale.ROOT))) return d;
        return null;
    }

    public static Direction fromAxisAndDirection(Axis axis, AxisDirection dir) {
        for (Direction d : values()) if (d.axis == axis && d.axisDirection == dir) return d;
        throw new IllegalArgumentException("No such direction: " + axis + " " + dir);
    }

    public static Direction m_122387_(Axis axis, AxisDirection dir) {
        return fromAxisAndDirection(axis, dir);
    }

    /**
     * The search starts below any dot product, so a zero vector gives DOWN, the first value; the
     * game starts at Float.MIN_VALUE and returns NORTH when no dot product is positive.
     */
    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        double bestDot = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = x * d.stepX + y * d.stepY + z * d.stepZ;
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Axis implements StringRepresentable, Predicate<Direction> {
        X("x"), Y("y"), Z("z");

        private final String name;

        Axis(String name) {
            this.name = name;
        }

        public boolean isVertical() {
            return this == Y;
        }

        public boolean isHorizontal() {
            return this != Y;
        }

        public String getName() {
            return name;
        }

        public int choose(int x, int y, int z) {
            return this == X ? x : this == Y ? y : z;
        }

        public double choose(double x, double y, double z) {
            return this == X ? x : this == Y ? y : z;
        }

        public static Axis byName(String name) {
            for (Axis a : values()) if (a.name.equals(name)) return a;
            return null;
        }

        @Override
        public boolean test(Direction d) {
            return d != null && d.getAxis() == this;
        }

        @Override
        public String getSerializedName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public enum AxisDirection {
        POSITIVE(1), NEGATIVE(-1);

        private final int step;

        AxisDirection(int step) {
            this.step = step;
        }

        public int getStep() {
            return step;
        }

        public AxisDirection opposite() {
            return this == POSITIVE ? NEGATIVE : POSITIVE;
        }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);

        private final List<Direction> faces;

        Plane(Direction... faces) {
            this.faces = List.of(faces);
        }

        @Override
        public Iterator<Direction> iterator() {
            return faces.iterator();
        }

        @Override
        public boolean test(Direction d) {
            return d != null && faces.contains(d);
        }

        public java.util.stream.Stream<Direction> stream() {
            return faces.stream();
        }
    }
}
