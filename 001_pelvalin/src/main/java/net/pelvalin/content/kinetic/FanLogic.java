/*
 * Runs one update of a fan block. It reads range and strength from the fan's persistent data and
 * advances a stored rotation angle. Entities in a box stretching out from the fan's facing side
 * are pushed along the facing direction, or pulled back when strength is negative, and particles
 * are sent every other game tick. Each call ends by marking the block entity changed and sending a
 * block update. applyDefaults writes the same values that tick falls back to.
 */
package net.pelvalin.content.kinetic;

import net.pelvalin.block.entity.FanBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class FanLogic {
	private FanLogic() {}

	public static void tick(ServerLevel level, BlockPos pos, BlockState state, FanBlockEntity be) {
		CompoundTag p = be.getPersistentData();
		// A missing range means 6, and any value is clamped to 2..16, so a stored 30 acts as 16.
		int range = Mth.clamp(p.contains("fan_range") ? p.getIntOr("fan_range", 0) : 6, 2, 16);
		double strength = p.contains("fan_strength") ? p.getDoubleOr("fan_strength", 0.0) : 0.22;
		strength = Mth.clamp(strength, -1.0D, 1.0D);
		Direction facing = state.getValue(BlockStateProperties.FACING);
		Vec3 dir = new Vec3(facing.getStepX(), facing.getStepY(), facing.getStepZ());
		Vec3 push = dir.scale(strength);
		// This equals strength × 24 with its sign kept, so zero strength gives zero spin. Strength
		// 0.22 gives 5.28, which adds 1.32 to the angle per call.
		float spin = (float) (Math.abs(strength) * 24.0D * Math.signum(strength == 0.0D ? 1.0D : strength));
		float angle = p.contains("angle") ? p.getFloatOr("angle", 0.0F) : 0.0F;
		angle += spin * 0.25F;
		// The angle wraps at ±36000 so the stored float stays bounded.
		if (angle > 36000.0F) angle -= 36000.0F;
		if (angle < -36000.0F) angle += 36000.0F;
		p.putFloat("angle", angle);

		if (Math.abs(strength) > 0.001D) {
			BlockPos current = pos;
			// The box begins at the fan block and grows to cover each of the range blocks in
			// front, each widened by 0.35. With range 6 it covers the fan and the next six blocks
			// plus the margin.
			AABB box = new AABB(pos);
			for (int i = 0; i < range; i++) {
				current = current.relative(facing);
				AABB segment = new AABB(current).inflate(0.35D);
				box = box.minmax(segment);
			}
			for (Entity entity : level.getEntities(null, box)) {
				if (!entity.isAlive() || entity.isSpectator()) continue;
				// The push adds to the entity's velocity every call. hurtMarked makes the server
				// send the new motion to the client.
				entity.push(push.x, push.y, push.z);
				entity.hurtMarked = true;
			}
		}
		if (level.getGameTime() % 2L == 0L && Math.abs(strength) > 0.001D) {
			spawnParticles(level, pos, facing, range, strength);
		}
		be.setChanged();
		level.sendBlockUpdated(pos, state, state, 3);
	}

	public static void spawnParticles(ServerLevel level, BlockPos pos, Direction facing, int range, double strength) {
		Vec3 dir = new Vec3(facing.getStepX(), facing.getStepY(), facing.getStepZ());
		Vec3 origin = Vec3.atCenterOf(pos);
		boolean attract = strength < 0.0D;
		double mag = Math.abs(strength);
		// The particle count scales with strength: 0.22 gives 2 + 1 = 3 particles, and 1.0 gives
		// 10.
		int blades = 2 + (int) (mag * 8.0D);
		for (int i = 0; i < blades; i++) {
			// Each particle appears at a random distance along the fan axis, up to range blocks
			// from the fan's centre.
			double t = level.random.nextDouble() * range;
			double spread = (level.random.nextDouble() - 0.5D) * 0.6D;
			Vec3 p = origin.add(dir.scale(t));
			double px = p.x + spread;
			double py = p.y + (level.random.nextDouble() - 0.5D) * 0.35D;
			double pz = p.z + spread;
			// Particles drift at 0.08 along the facing direction, reversed when the fan attracts.
			double dx = dir.x * 0.08D * (attract ? -1 : 1);
			double dy = dir.y * 0.08D * (attract ? -1 : 1);
			double dz = dir.z * 0.08D * (attract ? -1 : 1);
			level.sendParticles(ParticleTypes.CLOUD, px, py, pz, 1, dx, dy, dz, 0.01D);
			// Extra puffs appear only on pushing fans stronger than 0.35.
			if (!attract && mag > 0.35D) {
				level.sendParticles(ParticleTypes.POOF, px, py, pz, 1, dx * 0.5D, dy * 0.5D, dz * 0.5D, 0.005D);
			}
		}
	}

	public static void applyDefaults(CompoundTag persistent) {
		persistent.putInt("fan_range", 6);
		persistent.putDouble("fan_strength", 0.22);
	}
}
