package net.pelvalin.content.parkourrun;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

/**
 * Shape of a checkpoint zone: a round disc of cells around the zone block, on the block's layer
 * and two blocks high. The ring of cells just outside the disc is what the renderer outlines; the
 * disc inside it is the zone's interior.
 */
public final class CheckpointZoneBounds {
	/** Cells whose centre lies within this distance of the zone block's cell belong to the zone. */
	public static final double RADIUS = 4.5;
	public static final int CELL_RADIUS = 4;
	public static final int HEIGHT = 2;

	private CheckpointZoneBounds() {
	}

	/** The whole zone with its border ring, for the entity query: a player leaving the disc is seen outside it. */
	public static AABB queryBox(BlockPos pos) {
		return new AABB(pos.getX() - CELL_RADIUS - 1, pos.getY(), pos.getZ() - CELL_RADIUS - 1,
				pos.getX() + CELL_RADIUS + 2, pos.getY() + HEIGHT, pos.getZ() + CELL_RADIUS + 2);
	}

	/** True when the point is in a zone cell (inside the border ring) and within the zone's height. */
	public static boolean containsInterior(BlockPos pos, double x, double y, double z) {
		if (y < pos.getY() || y >= pos.getY() + HEIGHT) {
			return false;
		}
		return isZoneCell((int) Math.floor(x) - pos.getX(), (int) Math.floor(z) - pos.getZ());
	}

	/** A cell outside the zone with at least one side-neighbour in it. */
	public static boolean isBorderCell(int dx, int dz) {
		return !isZoneCell(dx, dz) && (isZoneCell(dx + 1, dz) || isZoneCell(dx - 1, dz)
				|| isZoneCell(dx, dz + 1) || isZoneCell(dx, dz - 1));
	}

	private static boolean isZoneCell(int dx, int dz) {
		return dx * dx + dz * dz <= RADIUS * RADIUS;
	}
}
