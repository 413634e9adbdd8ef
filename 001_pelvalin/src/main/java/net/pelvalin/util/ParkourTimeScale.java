/*
 * Maps the effect level, as level/254, linearly onto a factor from 1.006 to 1.035. Level 254 gives
 * 1.035.
 */
package net.pelvalin.util;

import net.minecraft.util.Mth;

public final class ParkourTimeScale {
    private ParkourTimeScale() {
    }

    public static float airRetain(int amplifier) {
        int level = EffectLevelScaling.levelFromAmplifier(amplifier);
        float t = level / 254.0F;
        return Mth.m_14179_(t, 1.006F, 1.035F);
    }
}
