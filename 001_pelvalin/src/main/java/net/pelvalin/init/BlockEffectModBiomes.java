package net.pelvalin.init;

import java.util.ArrayList;
import java.util.List;

import com.mojang.datafixers.util.Pair;
import net.pelvalin.mixin.ChunkGeneratorAccessor;
import net.pelvalin.mixin.MultiNoiseBiomeSourceAccessor;
import net.pelvalin.mixin.NoiseBasedChunkGeneratorAccessor;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

/**
 * The mod's biome, block_effect:red_outback (a data-pack biome), and its surface rule.
 * mixin/NoiseGeneratorSettingsMixin passes each settings' surface rule through adaptSurfaceRule
 * once the settings know their dimension type.
 */
@EventBusSubscriber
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
	 * At server start the red outback joins the overworld's multi-noise biome source (hot, dry, inland), and each
	 * noise-based generator's settings are told their dimension type, so the mixin adapts their surface rule.
	 */
	@SubscribeEvent
	public static void onServerStarting(ServerStartingEvent event) {
		Holder<Biome> redOutback = event.getServer().registryAccess().lookupOrThrow(Registries.BIOME).getOrThrow(RED_OUTBACK);
		for (ServerLevel level : event.getServer().getAllLevels()) {
			ChunkGenerator chunkGenerator = level.getChunkSource().getGenerator();
			if (level.dimension() == Level.OVERWORLD && ((ChunkGeneratorAccessor) chunkGenerator).getBiomeSource() instanceof MultiNoiseBiomeSource noiseSource) {
				List<Pair<Climate.ParameterPoint, Holder<Biome>>> parameters = new ArrayList<>(((MultiNoiseBiomeSourceAccessor) noiseSource).invokeParameters().values());
				parameters.add(new Pair<>(Climate.parameters(0.8F, -0.6F, 0.4F, 0.2F, 0.0F, 0.0F, 0.0F), redOutback));
				((ChunkGeneratorAccessor) chunkGenerator).setBiomeSource(MultiNoiseBiomeSource.createFromList(new Climate.ParameterList<>(parameters)));
			}
			if (chunkGenerator instanceof NoiseBasedChunkGenerator noiseGenerator)
				((BlockEffectModNoiseGeneratorSettings) (Object) ((NoiseBasedChunkGeneratorAccessor) noiseGenerator).getSettings().value())
						.setblock_effectDimensionTypeReference(level.dimensionTypeRegistration());
		}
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
