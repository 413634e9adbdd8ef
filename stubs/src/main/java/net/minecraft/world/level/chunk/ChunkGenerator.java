// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.chunk;

import java.util.List;
import java.util.function.Supplier;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.FeatureSorter;

/** Makes terrain (not rebuilt here); holds the biome source and per-step feature data the mixins reach. */
public abstract class ChunkGenerator {
    protected final BiomeSource biomeSource;
    private Supplier<List<FeatureSorter.StepFeatureData>> featuresPerStep = List::of;
    private final Object generationSettingsGetter;

    protected ChunkGenerator(BiomeSource biomeSource) {
        this.biomeSource = biomeSource;
        this.generationSettingsGetter = null;
    }

    public BiomeSource getBiomeSource() { return biomeSource; }
    public List<FeatureSorter.StepFeatureData> featuresPerStep() { return featuresPerStep.get(); }
}
