// Part of the stand-in host: Forge's editable biome generation settings: placed features per generation step.
package net.minecraftforge.common.world;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Keeps only per-step feature lists; Forge's class extends the vanilla builder and holds carvers
 * as well.
 */
public class BiomeGenerationSettingsBuilder {
    private final Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features = new LinkedHashMap<>();

    public List<Holder<PlacedFeature>> getFeatures(GenerationStep.Decoration stage) {
        return features.computeIfAbsent(stage, s -> new ArrayList<>());
    }

    public Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> getAllFeatures() {
        return features;
    }
}
