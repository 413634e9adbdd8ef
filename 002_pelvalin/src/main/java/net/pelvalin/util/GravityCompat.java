package net.pelvalin.util;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Gravity helper.
 *
 * Custom gravity is applied through the entity's no-gravity flag and
 * manual velocity manipulation, called from tick handlers.
 */
public final class GravityCompat {

    private static final double VANILLA_GRAVITY = 0.08D;

    private GravityCompat() {}

    /**
     * Antigravity: disables gravity for the entity.
     */
    public static void applyAntigravity(LivingEntity entity) {
        entity.m_20242_(true);
        // Also reset any residual fall distance to avoid damage on cleansing.
        entity.f_19789_ = 0.0f;
    }

    /**
     * Removes the antigravity state by re-enabling gravity.
     */
    public static void clearAntigravity(LivingEntity entity) {
        entity.m_20242_(false);
    }

    /**
     * Light: reduced gravity (scales with amplifier).
     * Applied every tick while the effect is active.
     *
     *   vel.y += grav * (1 - e^(-0.25 * amp))
     *   fallDistance *= max(0.1, e^(-0.25 * amp))
     */
    public static void applyLight(LivingEntity entity, int amplifier) {
        entity.m_20242_(false); // Ensure the no-gravity flag is always cleared.

        if (entity.m_20069_() || entity.m_20077_()) return;

        // Amplifier 0 gives factor 1 and no change. Amplifier 4 gives factor ≈0.368, adding ≈0.051
        // to vertical velocity per tick. The 0.1 floor on the fall-distance multiplier applies
        // from amplifier 10. A negative amplifier pushes the factor above 1, making the reduction
        // negative.
        final double factor    = Math.pow(Math.E, -0.25D * amplifier);
        final double reduction = 1.0D - factor;

        Vec3 vel = entity.m_20184_();
        if (!entity.m_20096_()) {
            entity.m_20334_(vel.f_82479_, vel.f_82480_ + VANILLA_GRAVITY * reduction, vel.f_82481_);
        }
        // Fall distance is scaled whenever the entity is outside water and lava
        entity.f_19789_ *= (float) Math.max(0.1D, factor);
    }

    /**
     * Heavy: increased gravity (scales with amplifier).
     * Applied every tick while the effect is active.
     *
     *   extraGravity = 0.08 + 0.02 * sqrt(max(0, amp))
     *   vel.y -= (extraGravity - VANILLA_GRAVITY)
     */
    public static void applyHeavy(LivingEntity entity, int amplifier) {
        entity.m_20242_(false); // Ensure the no-gravity flag is always cleared.

        if (entity.m_20096_()
                || entity.m_20069_()
                || entity.m_20077_()) return;

        // Amplifier 4 adds 0.04 per tick. Negative amplifiers clamp to 0, leaving velocity
        // unchanged.
        final double extraGravity = VANILLA_GRAVITY
                + 0.02D * Math.sqrt(Math.max(0, amplifier));

        Vec3 vel = entity.m_20184_();
        entity.m_20334_(vel.f_82479_, vel.f_82480_ - (extraGravity - VANILLA_GRAVITY), vel.f_82481_);
    }
}
