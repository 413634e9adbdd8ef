/*
 * Drives a periodic head jerk as a small state machine. While idle a cooldown counts down; then
 * pitch is eased up to a peak during a rise phase and eased back during a fall phase. After the
 * fall a new randomized cooldown starts. All values for one sneeze are stored in the tag when it
 * begins, so a changed amplifier only affects the next one.
 */
package net.pelvalin.procedures;

import net.pelvalin.util.NbtCompat;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Server-side sneeze logic for non-player entities.
 * The sneeze state is kept in the {@code be_sneeze} persistent data tag.
 */
public class SneezeOnEffectActiveTickProcedure {
    private static final String TAG = "be_sneeze";
	private static final String PHASE = "phase";
	private static final String TICK = "tick";
	private static final String COOLDOWN = "cooldown";
	private static final String START_PITCH = "startPitch";
	private static final String PEAK_PITCH = "peakPitch";
	private static final String RISE_TICKS = "riseTicks";
	private static final String FALL_TICKS = "fallTicks";
	private static final String LEVEL = "level";

    private static final int PHASE_IDLE = 0;
    private static final int PHASE_RISE = 1;
	private static final int PHASE_FALL = 2;

    public static void execute(LivingEntity livingEntity, int amplifier) {
        if (livingEntity instanceof Player)
            return;
        if (livingEntity.level().isClientSide())
            return;
        tickSneeze(livingEntity, amplifier);
    }

	public static void tickSneeze(LivingEntity target, int amplifier) {
		// Amplifier 0 becomes level 1; the clamp keeps the level at least 1 even for a negative
		// amplifier.
		int level = Mth.clamp(amplifier + 1, 1, 255);
		CompoundTag root = NbtCompat.getCompound(target.getPersistentData(), TAG);
		int phase = NbtCompat.getInt(root, PHASE, PHASE_IDLE);
        if (phase == PHASE_IDLE) {
            int cd = NbtCompat.getInt(root, COOLDOWN, 0);
			// With no stored state, phase and cooldown read as idle and 0, so the very first tick
			// starts a sneeze.
			if (cd > 0) {
				root.putInt(COOLDOWN, cd - 1);
			} else {
				beginSneeze(target, root, level);
			}
        } else {
            advanceSneeze(target, root, level);
        }
        target.getPersistentData().put(TAG, root);
    }

    public static void clearSneezeState(LivingEntity target) {
        // Removing the whole tag makes the next tick start a sneeze at once, since the cooldown
        // then reads as 0.
        target.getPersistentData().remove(TAG);
    }

	private static void beginSneeze(LivingEntity target, CompoundTag root, int level) {
		float startPitch = target.getXRot();
		float peakPitch = startPitch - sneezePeakDegrees(level);
        // Level 1 gives 5 rise and 8 fall ticks and level 2 gives 4 and 7; rise reaches its 1-tick
        // floor at level 8 and fall its 2-tick floor at level 12.
        int riseTicks = Math.max(1, 5 - level / 2);
        int fallTicks = Math.max(2, 8 - level / 2);
		root.putInt(PHASE, PHASE_RISE);
		root.putInt(TICK, 0);
		root.putFloat(START_PITCH, startPitch);
		root.putFloat(PEAK_PITCH, peakPitch);
		root.putInt(RISE_TICKS, riseTicks);
		root.putInt(FALL_TICKS, fallTicks);
		root.putInt(LEVEL, level);
	}

	private static void advanceSneeze(LivingEntity target, CompoundTag root, int level) {
		int phase = NbtCompat.getInt(root, PHASE, PHASE_IDLE);
		int tick = NbtCompat.getInt(root, TICK, 0) + 1;
		root.putInt(TICK, tick);
		float startPitch = NbtCompat.getFloat(root, START_PITCH, 0.0F);
		float peakPitch = NbtCompat.getFloat(root, PEAK_PITCH, 0.0F);
		int riseTicks = NbtCompat.getInt(root, RISE_TICKS, 0);
		int fallTicks = NbtCompat.getInt(root, FALL_TICKS, 0);
		float yaw = target.getYRot();
		float headYaw = target.getYHeadRot();

		if (phase == PHASE_RISE) {
			float t = Math.min(1.0F, (float) tick / riseTicks);
			// Ease-out: with 5 rise ticks, tick 1 gives t 0.2 and eased 0.36, so most of the jerk
			// comes early. The clamp holds pitch in -90 to 90, so a start of -30 with an 85-degree
			// peak stops at -90.
			float eased = 1.0F - (1.0F - t) * (1.0F - t);
			target.setXRot(Mth.clamp(Mth.lerp(eased, startPitch, peakPitch), -90.0F, 90.0F));
			if (tick >= riseTicks) {
				root.putInt(PHASE, PHASE_FALL);
				root.putInt(TICK, 0);
			}
        } else if (phase == PHASE_FALL) {
			float t = Math.min(1.0F, (float) tick / fallTicks);
			// Ease-in t squared moves slowly at first and fastest at the end of the return.
			float eased = t * t;
			target.setXRot(Mth.clamp(Mth.lerp(eased, peakPitch, startPitch), -90.0F, 90.0F));
			if (tick >= fallTicks) {
				root.putInt(PHASE, PHASE_IDLE);
				root.putInt(TICK, 0);
				// Uses the level stored when this sneeze began, so the cooldown matches that
				// sneeze.
				int storedLevel = root.contains(LEVEL) ? NbtCompat.getInt(root, LEVEL, 0) : level;
				int baseCd = sneezeCooldownTicks(storedLevel);
				// At level 1 the base is 146 and the jitter is 0 to 48, giving 146 to 194 ticks.
				int jitter = target.getRandom().nextInt(Math.max(1, baseCd / 3 + 1));
				root.putInt(COOLDOWN, baseCd + jitter);
				root.remove(RISE_TICKS);
				root.remove(FALL_TICKS);
				root.remove(START_PITCH);
				root.remove(PEAK_PITCH);
				root.remove(LEVEL);
			}
		}
        // Puts back the yaw and head yaw read on entry, so only pitch changes here.
        target.setYRot(yaw);
        target.setYHeadRot(headYaw);
    }

	/** Ticks between sneezes (lower = more frequent). Exponential decay with effect strength. */
    public static int sneezeCooldownTicks(int level) {
        // Level 1 gives 146, level 2 gives 71 and level 5 gives 8; level 6 and above hit the
        // 5-tick floor.
        return (int) Math.max(5.0, 300.0 * Math.exp(-0.72 * level));
    }

    /** Total upward pitch change in degrees per sneeze (higher = bigger “throw”). */
    public static float sneezePeakDegrees(int level) {
        // Level 1 gives 5 degrees, level 2 gives 11.5 and level 4 about 60.8; level 5 and above
        // are capped at 85.
        return (float) Math.min(85.0, 5.0 * Math.pow(2.3, level - 1));
    }
}
