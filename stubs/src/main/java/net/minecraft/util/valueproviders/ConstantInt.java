// Part of the stand-in host: stands for the game's constant int provider (world-gen parameters).
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

/**
 * Int provider whose sample, minimum and maximum all return the one stored value.
 */
public class ConstantInt extends IntProvider {
    private final int value;

    private ConstantInt(int value) {
        this.value = value;
    }

    public static ConstantInt of(int value) {
        return new ConstantInt(value);
    }

    public static ConstantInt m_146483_(int value) {
        return of(value);
    }

    public int getValue() {
        return value;
    }

    @Override
    public int sample(RandomSource random) {
        return value;
    }

    @Override
    public int getMinValue() {
        return value;
    }

    @Override
    public int getMaxValue() {
        return value;
    }
}
