/*
 * Turns an effect amplifier into a tier, scale factors and on/off switches. Each method clamps the
 * amplifier first, so values above 4 or below 0 behave like the nearest end.
 */
package net.pelvalin.content;

import net.minecraft.util.Mth;

/** Maps an effect amplifier to visual intensity tiers and their scale factors. */
public final class WarpSightIntensity {
    public static final int MILD = 0;
    public static final int MEDIUM = 1;
    public static final int STRONG = 2;

    private WarpSightIntensity() {
    }

    public static int clampTier(int amplifier) {
        // Clamps to 0..4. Tiers 3 and 4 have no named constant and fall to the default branches:
        // amplifier 7 clamps to 4 and gives scale 1.0, and -2 clamps to MILD and gives 0.5.
        return Mth.m_14045_(amplifier, MILD, 4);
    }

    public static float particleScale(int amplifier) {
        return switch (clampTier(amplifier)) {
            case MILD -> 0.5f;
            case MEDIUM -> 0.75f;
            default -> 1.0f;
        };
    }

    public static float overlayScale(int amplifier) {
        return particleScale(amplifier);
    }

    public static float wobbleScale(int amplifier) {
        return switch (clampTier(amplifier)) {
            case MILD -> 0.35f;
            case MEDIUM -> 0.65f;
            default -> 1.0f;
        };
    }

    public static boolean appliesSlowness(int amplifier) {
        return clampTier(amplifier) >= STRONG;
    }

    public static boolean appliesVisionFlash(int amplifier) {
        return clampTier(amplifier) >= MEDIUM;
    }
}
