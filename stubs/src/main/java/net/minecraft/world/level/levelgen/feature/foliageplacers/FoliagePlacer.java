// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;

/** Shapes a tree's leaves; here their radius and height. */
public abstract class FoliagePlacer {
    protected final IntProvider radius;
    protected final IntProvider offset;

    protected FoliagePlacer(IntProvider radius, IntProvider offset) {
        this.radius = radius;
        this.offset = offset;
    }

    public int foliageRadius(RandomSource random) { return radius.sample(random); }
    public int foliageOffset(RandomSource random) { return offset.sample(random); }
    public abstract int foliageHeight(RandomSource random);
}
