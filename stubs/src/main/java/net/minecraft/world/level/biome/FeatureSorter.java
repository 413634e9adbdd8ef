// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.biome;

import java.util.List;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public interface FeatureSorter {
    /** The features of one generation step in order. */
    record StepFeatureData(List<PlacedFeature> features) {}
}
