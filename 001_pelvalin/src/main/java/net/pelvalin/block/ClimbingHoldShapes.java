/*
 * Computes hold boxes in pixel units. Each of the eight variants has a fixed rectangle in the wall
 * plane, which scaledBounds can shrink or grow about its centre. boxBounds then gives that
 * rectangle a depth of two pixels per layer and rotates it so it hugs the side named by facing.
 * shapeFor turns the result into a VoxelShape.
 */
package net.pelvalin.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Kiipeilyotteiden muodot pikseleinä (16 per lohko, 2 pikseliä syvyyttä per kerros),
 * kierrettynä {@link Direction}-suunnan mukaan ja skaalattuna {@link ClimbingHoldScale}:lla.
 */
public final class ClimbingHoldShapes {

    private ClimbingHoldShapes() {
    }

    public static VoxelShape shapeFor(
            Direction facing,
            ClimbingHoldVariant variant,
            int layers,
            ClimbingHoldScale scale) {
        double[] box = boxBounds(facing, variant, layers, scale);
        // Vertical facings produce no box, so they get an empty shape.
        if (box.length == 0) {
            return Shapes.empty();
        }
        return Block.box(box[0], box[1], box[2], box[3], box[4], box[5]);
    }

    /**
     * {minX,minY,minZ,maxX,maxY,maxZ} pikseleinä {@code layers}-syvyydellä ja {@code facing}-kierrolla.
     */
    public static double[] boxBounds(Direction facing, ClimbingHoldVariant variant, int layers, ClimbingHoldScale scale) {
        // 3 layers give a depth of 6 pixels; eight or more layers fill the block at 16.
        int depth = Math.min(16, layers * 2);
        double[] wall = scaledBounds(variant, scale);
        // Before rotation, the rectangle sits against the north side, starting at Z 0 with its
        // depth running along Z.
        return rotateNorthOrientedBox(facing, wall[0], wall[1], wall[2], wall[3], 0.0, depth);
    }

    /**
     * Kiertää pohjoiseen suunnatun laatikon ({@code minZ}..{@code maxZ} = syvyysakseli)
     * annettuun vaakasuuntaan Y-akselin ympäri; muille suunnille tyhjä taulukko.
     */
    private static double[] rotateNorthOrientedBox(
            Direction facing,
            double minX, double minY, double maxX, double maxY,
            double minZ, double maxZ) {
        return switch (facing) {
            case NORTH -> new double[] {minX, minY, minZ, maxX, maxY, maxZ};
            case SOUTH -> new double[] {
                    16.0 - maxX, minY, 16.0 - maxZ, 16.0 - minX, maxY, 16.0 - minZ
            };
            // Worked case: HOLD_0 {0,1,5,6} with 3 layers facing EAST gives {10,1,0,16,6,5}, a box
            // against the east side.
            case EAST -> new double[] {
                    16.0 - maxZ, minY, minX, 16.0 - minZ, maxY, maxX
            };
            case WEST -> new double[] {
                    minZ, minY, 16.0 - maxX, maxZ, maxY, 16.0 - minX
            };
            default -> new double[0];
        };
    }

    public static double[] scaledBounds(ClimbingHoldVariant variant, ClimbingHoldScale scale) {
        double[] b = baseBounds(variant);
        // NORMAL returns the variant's rectangle unscaled.
        if (scale == ClimbingHoldScale.NORMAL) {
            return b;
        }
        // Scales about the rectangle's centre and clamps to the block. HOLD_6 {5,4,11,9} at LARGE
        // becomes about {3.86,3.05,12.14,9.95}. HOLD_0 at LARGE is cut at the edge, with x running
        // from 0 to 5.95, so clamped holds end up off-centre.
        double k = scale.factor();
        double cx = (b[0] + b[2]) * 0.5;
        double cy = (b[1] + b[3]) * 0.5;
        double hx = (b[2] - b[0]) * 0.5 * k;
        double hy = (b[3] - b[1]) * 0.5 * k;
        return new double[] {
                clamp(cx - hx, 0.0, 16.0),
                clamp(cy - hy, 0.0, 16.0),
                clamp(cx + hx, 0.0, 16.0),
                clamp(cy + hy, 0.0, 16.0)
        };
    }

    /** Mallin {minX,minY,maxX,maxY} seinän tasossa pikseleinä. */
    private static double[] baseBounds(ClimbingHoldVariant variant) {
        return switch (variant) {
            case HOLD_0 -> new double[] {0.0, 1.0, 5.0, 6.0};
            case HOLD_1 -> new double[] {11.0, 1.0, 16.0, 6.0};
            case HOLD_2 -> new double[] {0.0, 7.0, 5.0, 12.0};
            case HOLD_3 -> new double[] {11.0, 7.0, 16.0, 12.0};
            case HOLD_4 -> new double[] {0.0, 12.0, 5.0, 16.0};
            case HOLD_5 -> new double[] {11.0, 12.0, 16.0, 16.0};
            case HOLD_6 -> new double[] {5.0, 4.0, 11.0, 9.0};
            case HOLD_7 -> new double[] {5.0, 10.0, 11.0, 15.0};
        };
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
