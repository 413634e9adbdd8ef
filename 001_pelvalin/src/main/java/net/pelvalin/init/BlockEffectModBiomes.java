package net.pelvalin.init;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.SurfaceRules;

/**
 * The mod's biome, block_effect:red_outback (a data-pack biome), and its surface rule.
 * mixin/NoiseGeneratorSettingsMixin passes each settings' surface rule through adaptSurfaceRule
 * once the settings know their dimension type.
 */
public class BlockEffectModBiomes {
	public static final ResourceKey<Biome> RED_OUTBACK = ResourceKey.create(Registries.BIOME,
			ResourceLocation.fromNamespaceAndPath("block_effect", "red_outback"));

	/**
	 * Implemented by NoiseGeneratorSettings through the mixin, so the settings can be told which
	 * dimension they generate.
	 */
	public interface BlockEffectModNoiseGeneratorSettings {
		void setblock_effectDimensionTypeReference(Holder<DimensionType> dimensionType);
	}

	/**
	 * Only the overworld gets the red outback rule; it goes in front of the existing rules, so it
	 * wins inside the biome and leaves every other biome to them.
	 */
	public static SurfaceRules.RuleSource adaptSurfaceRule(SurfaceRules.RuleSource currentRuleSource, Holder<DimensionType> dimensionType) {
		if (!dimensionType.is(ResourceLocation.withDefaultNamespace("overworld")))
			return currentRuleSource;
		SurfaceRules.RuleSource redOutback = SurfaceRules.ifTrue(SurfaceRules.isBiome(RED_OUTBACK),
				SurfaceRules.ifTrue(SurfaceRules.abovePreliminarySurface(), SurfaceRules.state(Blocks.RED_SAND.defaultBlockState())));
		return SurfaceRules.sequence(redOutback, currentRuleSource);
	}
}
