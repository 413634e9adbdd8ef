// Part of the stand-in host: stands for the game's int provider base (world-gen parameters).
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    public abstract int sample(RandomSource random);

    public abstract int getMinValue();

    public abstract int getMaxValue();

    public int m_214085_(RandomSource random) {
        return sample(random);
    }
}
