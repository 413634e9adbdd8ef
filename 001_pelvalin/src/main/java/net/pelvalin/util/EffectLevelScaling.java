/*
 * Turns an effect amplifier into a level limited to 1..254, then derives a repeat interval and an
 * echo delay from it.
 */
package net.pelvalin.util;

import net.minecraft.util.Mth;

public final class EffectLevelScaling {
    private static final double LOG10_SPAN = 253.0D;

    private EffectLevelScaling() {
    }

    public static int levelFromAmplifier(int amplifier) {
        return Mth.m_14045_(amplifier + 1, 1, 254);
    }

    public static int intervalTicks(int amplifier) {
        int level = levelFromAmplifier(amplifier);
        // Level 1 gives 10 s (200 ticks) and level 254 gives 10·10^-1 = 1 s (20 ticks).
        double seconds = 10.0D * Math.pow(10.0D, -(level - 1) / LOG10_SPAN);
        return Math.max(20, (int) Math.round(seconds * 20.0D));
    }

    public static int echoDelayTicks(int amplifier) {
        int level = levelFromAmplifier(amplifier);
        // Level 254 gives 2 + 42 = 44, which is capped at 40.
        return Mth.m_14045_(2 + level / 6, 2, 40);
    }
}
