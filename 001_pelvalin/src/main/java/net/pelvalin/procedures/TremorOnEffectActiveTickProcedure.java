/*
 * Runs a per-entity tremor cycle whose state lives in a sub-tag of the entity's persistent data.
 * Each tickTremor call reads a phase flag: while idle it zeroes the view offsets and counts down a
 * cooldown, and once the cooldown reaches zero it starts a shake. During a shake, advanceShake
 * writes sine-shaped yaw and pitch offsets, which the two getters read back. When the shake ends
 * it returns to idle with a new cooldown, and clearTremorState drops the whole sub-tag.
 */
package net.pelvalin.procedures;

import net.pelvalin.util.EffectLevelScaling;
import net.pelvalin.util.NbtCompat;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class TremorOnEffectActiveTickProcedure {
    private static final String TAG = "be_tremor";
    private static final String PHASE = "phase";
    private static final String TICK = "tick";
    private static final String COOLDOWN = "cooldown";
    private static final String SHAKE_TICKS = "shakeTicks";
    private static final String LEVEL = "level";
    private static final String OFFSET_YAW = "offsetYaw";
    private static final String OFFSET_PITCH = "offsetPitch";

    private static final int PHASE_IDLE = 0;
    private static final int PHASE_SHAKE = 1;

    public static void tickTremor(LivingEntity entity, int amplifier) {
        int level = EffectLevelScaling.levelFromAmplifier(amplifier);
        CompoundTag root = entity.getPersistentData();
        CompoundTag effectTag = NbtCompat.getCompound(root, TAG);

        // A missing sub-tag reads as idle with cooldown 0, so the first tick on a fresh entity
        // starts a shake straight away.
        int phase = NbtCompat.getInt(effectTag, PHASE, PHASE_IDLE);
        if (phase == PHASE_IDLE) {
            // Always reset the visual offset while idling.
            effectTag.putFloat(OFFSET_YAW, 0.0F);
            effectTag.putFloat(OFFSET_PITCH, 0.0F);

            int cooldown = NbtCompat.getInt(effectTag, COOLDOWN, 0);
            if (cooldown > 0) {
                effectTag.putInt(COOLDOWN, cooldown - 1);
            } else {
                beginShake(effectTag, level);
            }
        } else {
            // A running shake uses the level stored when it began, so a changed amplifier only
            // takes effect from the next shake.
            advanceShake(effectTag);
        }

        // The sub-tag is stored back under its key after every update, so the next tick reads the
        // new values.
        root.put(TAG, effectTag);
    }

    public static void clearTremorState(LivingEntity entity) {
        entity.getPersistentData().remove(TAG);
    }

    public static float getShakeYawOffset(LivingEntity entity) {
        return NbtCompat.getFloat(NbtCompat.getCompound(entity.getPersistentData(), TAG), OFFSET_YAW, 0.0F);
    }

    public static float getShakePitchOffset(LivingEntity entity) {
        return NbtCompat.getFloat(NbtCompat.getCompound(entity.getPersistentData(), TAG), OFFSET_PITCH, 0.0F);
    }

    private static void beginShake(CompoundTag effectTag, int level) {
        effectTag.putInt(PHASE, PHASE_SHAKE);
        effectTag.putInt(TICK, 0);
        effectTag.putInt(SHAKE_TICKS, shakeDurationTicks(level));
        effectTag.putInt(LEVEL, level);
        effectTag.putFloat(OFFSET_YAW, 0.0F);
        effectTag.putFloat(OFFSET_PITCH, 0.0F);
    }

    private static void advanceShake(CompoundTag effectTag) {
        int tick = NbtCompat.getInt(effectTag, TICK, 0);
        // The floor of 1 stops a division by zero at the phase calculation if the duration key is
        // missing.
        int shakeTicks = Math.max(1, NbtCompat.getInt(effectTag, SHAKE_TICKS, 0));
        int level = NbtCompat.getInt(effectTag, LEVEL, 0);
        float maxOffset = shakeMaxDegrees(level);

        // One shake covers exactly one full sine period; with level 1 (19 ticks) tick 0 gives
        // offset 0, tick 5 gives about sin(1.65)≈1.0 times the max, and the second half swings the
        // other way.
        float phase = (float) tick / shakeTicks * 6.2831855F;
        float wave = Mth.sin(phase);
        effectTag.putFloat(OFFSET_YAW, wave * maxOffset);
        // Pitch follows the same wave at 65% of the yaw amplitude.
        effectTag.putFloat(OFFSET_PITCH, wave * maxOffset * 0.65F);

        tick++;
        effectTag.putInt(TICK, tick);
        // The tick counter is incremented before this check, so ticks 0 to shakeTicks-1 each
        // produce one frame.
        if (tick >= shakeTicks) {
            // Finish the shake and reset offsets.
            effectTag.putFloat(OFFSET_YAW, 0.0F);
            effectTag.putFloat(OFFSET_PITCH, 0.0F);
            effectTag.putInt(PHASE, PHASE_IDLE);
            effectTag.putInt(TICK, 0);

            // The cooldown is half the scaled interval, but at least 20 ticks; the jitter lies in
            // [0, interval/4), so an interval of 20 gives a cooldown of 20 to 24.
            int interval = Math.max(20, EffectLevelScaling.intervalTicks(level - 1) / 2);
            int jitter = interval > 0 ? (int) (Math.random() * Math.max(1, interval / 4)) : 0;
            effectTag.putInt(COOLDOWN, interval + jitter);
            // The duration and level keys are removed, so beginShake must write them again before
            // the next shake.
            effectTag.remove(SHAKE_TICKS);
            effectTag.remove(LEVEL);
        }
    }

    public static float shakeMaxDegrees(int level) {
        // Level 1: 5°, plus 6° per further level, capped at 32°.
        return Mth.clamp(5.0F + (level - 1) * 6.0F, 5.0F, 32.0F);
    }

    private static int shakeDurationTicks(int level) {
        // Higher levels wobble a bit faster.
        return Mth.clamp(20 - level, 8, 20);
    }
}
