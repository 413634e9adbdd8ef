/*
 * Turns a configured kinetic platform block into a moving platform entity, and looks for such
 * entities on the server. activate captures the platform's footprint from the level and clears it.
 * It then spawns a KineticPlatformEntity configured with the captured blocks. The suppress methods
 * pass a live entity to placeAndDiscard, findNear and isMoving look near a position, and
 * previewDestination only draws particles.
 */
package net.pelvalin.content.kinetic;

import java.util.Iterator;
import java.util.List;

import net.pelvalin.block.entity.KineticPlatformBlockEntity;
import net.pelvalin.entity.KineticPlatformEntity;
import net.pelvalin.init.BlockEffectModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.phys.AABB;

/**
 * Платформы — отдельный {@link KineticPlatformEntity}.
 */
public final class KineticPlatformMoverLogic {
	public static final String PLAYER_PICK = "be_platform_pick";

	private KineticPlatformMoverLogic() {
	}

	public static void activate(ServerLevel level, KineticPlatformBlockEntity platform) {
		CompoundTag data = platform.getPersistentData();
		// Nothing happens until end_set is true in the platform's persistent data; a missing key
		// counts as false.
		if (!data.getBooleanOr("end_set", false)) {
			return;
		}
		BlockPos home = platform.getBlockPos();
		// Runs before the capture so any live platform entity with this home, anywhere inside the
		// world border, is handled first.
		suppressByGroupHome(level, home.asLong());
		// Uses the platform block entity now at home, or the one passed in if the level has none
		// of that type there.
		KineticPlatformBlockEntity current = level.getBlockEntity(home) instanceof KineticPlatformBlockEntity be ? be : platform;
		// Capture comes before clearFootprint so the block list is read from the level as it
		// stood.
		List<KineticPlatformEntity.StoredBlock> blocks = KineticPlatformEntity.captureFootprint(level, home, current);
		KineticPlatformEntity.clearFootprint(level, home);
		KineticPlatformEntity platformEntity = BlockEffectModEntities.KINETIC_PLATFORM.get().create(level, EntitySpawnReason.TRIGGERED);
		if (platformEntity == null) {
			return;
		}
		platformEntity.configure(level, home, current, blocks);
		level.addFreshEntity(platformEntity);
	}

	public static boolean suppress(ServerLevel level, BlockPos near) {
		KineticPlatformEntity entity = findNear(level, near);
		return entity != null && entity.placeAndDiscard(level);
	}

	/** Возвращает в мир первую живую платформу с данным groupHome. */
	public static boolean suppressByGroupHome(ServerLevel level, long groupHome) {
		// Only the first match in iteration order is handled, and the result is true as soon as
		// one is found.
		for (KineticPlatformEntity entity : level.getEntitiesOfClass(
				KineticPlatformEntity.class,
				entitySearchArea(level),
				e -> e.isAlive() && e.getGroupHome() == groupHome)) {
			entity.placeAndDiscard(level);
			return true;
		}
		return false;
	}

	public static boolean isMoving(ServerLevel level, BlockPos near) {
		return findNear(level, near) != null;
	}

	/**
	 * Returns the first live platform in the block's box grown by 2.5 each way, not the nearest
	 * one, or null if there is none.
	 */
	public static KineticPlatformEntity findNear(ServerLevel level, BlockPos near) {
		for (KineticPlatformEntity entity : level.getEntitiesOfClass(
				KineticPlatformEntity.class,
				new AABB(near).inflate(2.5),
				KineticPlatformEntity::isAlive)) {
			return entity;
		}
		return null;
	}

	public static void previewDestination(ServerLevel level, BlockPos center) {
		for (BlockPos rel : KineticPlatformLogic.computeOffsets()) {
			BlockPos world = center.offset(rel);
			// Two END_ROD particles per offset cell, spread 0.35 horizontally at zero speed, set
			// 1.02 above the cell's base to sit just over its top face.
			level.sendParticles(ParticleTypes.END_ROD,
					world.getX() + 0.5D, world.getY() + 1.02D, world.getZ() + 0.5D,
					2, 0.35D, 0.05D, 0.35D, 0.0D);
		}
	}

	/** Поиск по всей площади границы мира и полной высоте мира. */
	private static AABB entitySearchArea(ServerLevel level) {
		WorldBorder border = level.getWorldBorder();
		return new AABB(
				border.getMinX(),
				level.getMinY(),
				border.getMinZ(),
				border.getMaxX(),
				level.getMaxY(),
				border.getMaxZ());
	}
}
