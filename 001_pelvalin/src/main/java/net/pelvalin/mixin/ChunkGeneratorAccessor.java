/*
 * Mixin accessor exposing ChunkGenerator's biomeSource, featuresPerStep and
 * generationSettingsGetter fields. @Mutable lets the two setters assign fields even if they are
 * declared final. The settings getter is typed Object, so callers must cast its result.
 */
package net.pelvalin.mixin;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.FeatureSorter;
import net.minecraft.world.level.chunk.ChunkGenerator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ChunkGenerator.class)
public interface ChunkGeneratorAccessor {
	@Accessor("biomeSource")
	@Mutable
	void setBiomeSource(BiomeSource biomeSource);

	@Accessor("biomeSource")
	BiomeSource getBiomeSource();

	@Accessor("featuresPerStep")
	@Mutable
	void setFeaturesPerStep(Supplier<List<FeatureSorter.StepFeatureData>> featuresPerStep);

	@Accessor("generationSettingsGetter")
	Object getGenerationSettingsGetter();
}
