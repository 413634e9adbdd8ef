/*
 * Runs one server tick of a vortex block: entities inside its box are pulled toward the centre,
 * and once close they are spun around it and lifted. Radius, pull and spin come from persistent
 * data, fall back to the values applyDefaults writes, and are clamped to fixed ranges. A stored
 * angle, advanced each tick, drives a rotating particle ring.
 */
package net.pelvalin.content.kinetic;

import net.pelvalin.block.entity.VortexBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class VortexLogic {
	/**
	 * Within this distance of the core, entities stop being pulled inward and are swirled instead.
	 */
	private static final double EJECT_RADIUS = 1.35D;

	private VortexLogic() {
	}

	public static void tick(ServerLevel level, BlockPos center, VortexBlockEntity be) {
		CompoundTag data = be.getPersistentData();
		double radius = Mth.clamp(data.contains("vortex_radius") ? data.getDoubleOr("vortex_radius", 0.0D) : 5.0D, 2.0D, 12.0D);
		double pull = Mth.clamp(data.contains("vortex_pull") ? data.getDoubleOr("vortex_pull", 0.0D) : 0.18D, 0.05D, 1.0D);
		double spin = Mth.clamp(data.contains("vortex_spin") ? data.getDoubleOr("vortex_spin", 0.0D) : 0.55D, 0.1D, 2.0D);
		float angle = data.contains("vortex_angle") ? data.getFloatOr("vortex_angle", 0.0F) : 0.0F;
		// Advances spin * 8 degrees per tick, which is 4.4 at the default 0.55. The angle is never
		// wrapped.
		angle += (float) (spin * 8.0D);
		data.putFloat("vortex_angle", angle);

		Vec3 core = Vec3.atCenterOf(center);
		// The zone is a box reaching radius sideways and 0.65 × radius up and down, so its corners
		// lie beyond a round radius.
		AABB zone = new AABB(center).inflate(radius, radius * 0.65D, radius);
		for (Entity entity : level.getEntities((Entity) null, zone)) {
			if (!entity.isAlive() || entity.isSpectator()) {
				continue;
			}
			// Vector from the entity's mid-height to the block centre. An entity exactly at the
			// core is skipped so the division below never uses zero.
			Vec3 toCore = core.subtract(entity.position().add(0.0D, entity.getBbHeight() * 0.5D, 0.0D));
			double dist = toCore.length();
			if (dist < 1.0E-4D) {
				continue;
			}
			Vec3 radial = toCore.scale(1.0D / dist);
			if (dist > EJECT_RADIUS) {
				Vec3 impulse = radial.scale(pull);
				entity.push(impulse.x, impulse.y, impulse.z);
			} else {
				// Turns the inward direction 90 degrees in the horizontal plane, keeping 15% of
				// its vertical part. It then scales to spin * 0.45 (0.2475 at defaults) and adds
				// 0.12 of lift.
				Vec3 tangent = new Vec3(-radial.z, radial.y * 0.15D, radial.x).normalize().scale(spin * 0.45D);
				Vec3 impulse = tangent.add(0.0D, 0.12D, 0.0D);
				entity.push(impulse.x, impulse.y, impulse.z);
			}
			entity.hurtMarked = true;
		}

		// Particles spawn only on even game ticks.
		if (level.getGameTime() % 2L == 0L) {
			spawnParticles(level, core, radius, angle);
		}
		be.setChanged();
		level.sendBlockUpdated(center, level.getBlockState(center), level.getBlockState(center), 3);
	}

	private static void spawnParticles(ServerLevel level, Vec3 core, double radius, float angleDeg) {
		double rad = Math.toRadians(angleDeg);
		for (int i = 0; i < 6; i++) {
			double t = rad + i * (Math.PI / 3.0D);
			// Each of six points, 60 degrees apart, sits at a random 35–90% of the radius with up
			// to 0.4 of vertical jitter. Each drifts along its tangent.
			double ring = radius * (0.35D + level.random.nextDouble() * 0.55D);
			double px = core.x + Mth.cos((float) t) * ring;
			double pz = core.z + Mth.sin((float) t) * ring;
			double py = core.y + (level.random.nextDouble() - 0.5D) * 0.8D;
			double tx = -Mth.sin((float) t) * 0.06D;
			double tz = Mth.cos((float) t) * 0.06D;
			level.sendParticles(ParticleTypes.CLOUD, px, py, pz, 1, tx, 0.02D, tz, 0.01D);
			level.sendParticles(ParticleTypes.PORTAL, px, py, pz, 1, tx * 0.5D, 0.01D, tz * 0.5D, 0.005D);
		}
	}

	public static void applyDefaults(CompoundTag data) {
		data.putDouble("vortex_radius", 5.0D);
		data.putDouble("vortex_pull", 0.18D);
		data.putDouble("vortex_spin", 0.55D);
	}
}
