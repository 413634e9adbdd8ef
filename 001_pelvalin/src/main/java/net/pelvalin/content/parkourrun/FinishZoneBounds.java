package net.pelvalin.content.parkourrun;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

/**
 * Shape of a finish zone: a box in front of the block's FACING side, 5 blocks wide, 4 deep and 3
 * high, starting at the block's own layer. A vertical facing puts the box above or below the block,
 * 5 by 5 wide.
 */
public final class FinishZoneBounds {
	public static final int HALF_WIDTH = 2;
	public static final int DEPTH = 4;
	public static final int HEIGHT = 3;

	private FinishZoneBounds() {
	}

	/** The zone in world coordinates. */
	public static AABB getBounds(BlockPos pos, Direction facing) {
		BlockPos near = pos.relative(facing);
		BlockPos far = pos.relative(facing, DEPTH);
		double minX = Math.min(near.getX(), far.getX());
		double minY = Math.min(near.getY(), far.getY());
		double minZ = Math.min(near.getZ(), far.getZ());
		double maxX = Math.max(near.getX(), far.getX()) + 1;
		double maxY = Math.max(near.getY(), far.getY()) + 1;
		double maxZ = Math.max(near.getZ(), far.getZ()) + 1;
		if (facing.getAxis().isVertical()) {
			return new AABB(minX - HALF_WIDTH, minY, minZ - HALF_WIDTH, maxX + HALF_WIDTH, maxY, maxZ + HALF_WIDTH);
		}
		// The width spreads across the facing; the height rises from the block's layer.
		if (facing.getAxis() == Direction.Axis.X) {
			minZ -= HALF_WIDTH;
			maxZ += HALF_WIDTH;
		} else {
			minX -= HALF_WIDTH;
			maxX += HALF_WIDTH;
		}
		return new AABB(minX, minY, minZ, maxX, minY + HEIGHT, maxZ);
	}

	public static boolean contains(BlockPos pos, Direction facing, double x, double y, double z) {
		return getBounds(pos, facing).contains(x, y, z);
	}
}
