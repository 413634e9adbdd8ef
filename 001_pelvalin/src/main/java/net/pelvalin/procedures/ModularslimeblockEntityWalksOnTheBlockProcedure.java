/*
 * Bounces an entity that lands on the block by replacing its vertical velocity. Downward speed
 * comes from current motion, or from a "lastfallspeed" value in the entity's persistent data.
 * Elasticity comes from the block entity's "callback" tag. The bounce is the larger of a velocity
 * estimate and a fall-height estimate. Afterwards the fall state is cleared and a server player is
 * granted an advancement.
 */
package net.pelvalin.procedures;

import net.pelvalin.util.NbtCompat;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public class ModularslimeblockEntityWalksOnTheBlockProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// The coordinates are unused: the block is found from the entity's on-position instead.
		bounceFromLanding(world, entity);
	}

	public static void bounceFromLanding(BlockGetter world, Entity entity) {
		if (entity == null)
			return;

		BlockPos pos = entity.getOnPos();
		double lastVy = entity.getDeltaMovement().y();

		// Landing may already have zeroed the velocity, so the stored fall speed serves as the
		// fallback.
		if (lastVy >= -0.01) {
			lastVy = NbtCompat.getDouble(entity.getPersistentData(), "lastfallspeed", 0);
		}

		boolean wasFalling = lastVy < -0.01
				|| entity.fallDistance > 0.25
				|| NbtCompat.getDouble(entity.getPersistentData(), "lastfallspeed", 0) < 0.0;

		// Returns when no sign of falling exists. If only fallDistance indicates a fall, the check
		// below substitutes a minimum downward speed of -0.2.
		if (!wasFalling && lastVy >= 0.0)
			return;

		if (lastVy >= 0.0)
			lastVy = -0.2;

		// A missing block entity or tag yields 0.5. A stored zero or negative value is also
		// replaced by 0.5.
		double elasticity = getBlockNBTNumber(world, pos, "callback");
		if (elasticity <= 0.0)
			elasticity = 0.5;

		// Non-living entities keep 80% of their impact speed.
		double except = entity instanceof LivingEntity ? 1.0 : 0.8;

		double bounceFromVelocity = (-lastVy) * except * elasticity;

		double fall = Math.max(0, NbtCompat.getDouble(entity.getPersistentData(), "fallstarty", entity.getY()) - entity.getY());
		// A missing "fallstarty" defaults to the current Y, giving a fall of 0. Example: a 4-block
		// fall at elasticity 0.5 gives sqrt(0.16·4·0.5) ≈ 0.566, times 1.05 ≈ 0.594.
		double bounceFromHeight = Math.sqrt(0.16 * fall * elasticity) * 1.05;

		// Example: a living entity at lastVy -0.6 with elasticity 0.5 gets 0.3 from velocity. The
		// height estimate of 0.594 wins.
		double bounceVy = Math.max(bounceFromVelocity, bounceFromHeight);

		if (bounceVy > 0.01)
			entity.setDeltaMovement(new Vec3(entity.getDeltaMovement().x(),
					bounceVy,
					entity.getDeltaMovement().z()));

		// Clearing these means the next landing starts from fresh fall data.
		entity.fallDistance = 0.0;
		entity.getPersistentData().putDouble("lastfallspeed", 0.0);

		if (entity instanceof LivingEntity le) {
			le.hurtTime = 0;
			le.invulnerableTime = 4;
		}

		if (entity instanceof ServerPlayer sp) {
			if (sp.getServer() != null) {
				AdvancementHolder adv = sp.getServer().getAdvancements()
						.get(ResourceLocation.parse("block_effect:nicecallback"));
				if (adv != null) {
					AdvancementProgress ap = sp.getAdvancements().getOrStartProgress(adv);
					if (!ap.isDone()) {
						for (String criteria : ap.getRemainingCriteria())
							sp.getAdvancements().award(adv, criteria);
					}
				}
			}
		}
	}

	/**
	 * Reads a number from the block entity's persistent data. It returns 0.5 when either the block
	 * entity or the tag is absent.
	 */
	private static double getBlockNBTNumber(BlockGetter world, BlockPos pos, String tag) {
		BlockEntity be = world.getBlockEntity(pos);
		if (be != null)
			return NbtCompat.getDouble(be.getPersistentData(), tag, 0.5);
		return 0.5;
	}
}
