/*
 * Defines an ore feature that places loamblock clusters wherever a custom rule test matches, and
 * builds its configured and placed forms under the id "block_effect:loamblock". feature() fills
 * the static holders, so it must run before placedFeature() or CONFIGURED_FEATURE are read. The
 * nested rule test is registered on the mod bus during common setup so its type can be found by
 * id.
 */
package net.pelvalin.world.features.ores;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.stream.Stream;

import net.pelvalin.init.BlockEffectModBlocks;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class LoamblockFeature extends OreFeature {
	/**
	 * All three stay null until feature() runs, and each later call replaces them with new
	 * objects.
	 */
	private static LoamblockFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	private static Holder<PlacedFeature> PLACED_FEATURE = null;

	public LoamblockFeature() {
		super(OreConfiguration.f_67837_);
	}

	public static Feature<?> feature() {
		FEATURE = new LoamblockFeature();
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("block_effect:loamblock", FEATURE,
				new OreConfiguration(LoamblockFeatureRuleTest.INSTANCE, BlockEffectModBlocks.LOAMBLOCK.get().m_49966_(), 8));
		// The placement steps apply in list order: a repeat count, a spread within the chunk
		// square, a height range between anchors 55 and 64, then the biome filter.
		PLACED_FEATURE = PlacementUtils.m_206509_("block_effect:loamblock", CONFIGURED_FEATURE, List.of(CountPlacement.m_191628_(5),
				InSquarePlacement.m_191715_(),
				HeightRangePlacement.m_191680_(
						VerticalAnchor.m_158922_(55), VerticalAnchor.m_158922_(64)),
				BiomeFilter.m_191561_()
		));
		return FEATURE;
	}

	/**
	 * Returns null if feature() has not run yet.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("river"));

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class LoamblockFeatureRuleTest extends RuleTest {
		static final LoamblockFeatureRuleTest INSTANCE = new LoamblockFeatureRuleTest();
		/**
		 * Codec.unit reads and writes no data, so decoding always yields the shared INSTANCE.
		 */
		private static final Codec<LoamblockFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<LoamblockFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registers CUSTOM_MATCH under "block_effect:loamblock_match" so the type that m_7319_
			// returns has an id.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("block_effect:loamblock_match"), CUSTOM_MATCH);
		}

		/**
		 * The stream holds a single tag, so the result is just whether the block state carries
		 * "stone_ore_replaceables"; the random source is not used.
		 */
		public boolean m_7715_(BlockState blockstate, Random random) {
			return Stream.of(BlockTags.create(new ResourceLocation("stone_ore_replaceables")))
					.anyMatch(blockstate::m_204336_);
		}

		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
