// Part of the stand-in host: stands for the game's uniform int provider (world-gen parameters).
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

/**
 * Int provider that samples from min through max, both ends included, via nextIntBetweenInclusive.
 */
public class UniformInt extends IntProvider {
    private final int min;
    private final int max;

    private UniformInt(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static UniformInt of(int min, int max) {
        return new UniformInt(min, max);
    }

    public static UniformInt m_146622_(int min, int max) {
        return of(min, max);
    }

    @Override
    public int sample(RandomSource random) {
        return random.nextIntBetweenInclusive(min, max);
    }

    @Override
    public int getMinValue() {
        return min;
    }

    @Override
    public int getMaxValue() {
        return max;
    }
}
