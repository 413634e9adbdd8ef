/*
 * Generates adobe block veins in river biomes as an ore feature. feature() creates the feature, a
 * configured vein that places ADOBE_BLOCK wherever the nested rule test accepts the existing
 * block, and the placed form with count and height rules. All three are stored in static fields,
 * which placedFeature then exposes. The rule test is a singleton whose type is registered at
 * common setup so the vein configuration can be encoded.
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

public class AdobeBlockFeature extends OreFeature {

	private static AdobeBlockFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	private static Holder<PlacedFeature> PLACED_FEATURE = null;

	public AdobeBlockFeature() {
		super(OreConfiguration.f_67837_);
	}

	public static Feature<?> feature() {
		FEATURE = new AdobeBlockFeature();
		// Vein size 8; the target test is the shared singleton, not a new instance per vein.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("block_effect:adobe_block", FEATURE,
					new OreConfiguration(AdobeBlockFeatureRuleTest.INSTANCE,
					BlockEffectModBlocks.ADOBE_BLOCK.get().m_49966_(), 8));
		// Five attempts per chunk, each spread within the chunk and given a height between the
		// anchors built from 55 and 64. Each attempt is then dropped unless the biome matches.
		PLACED_FEATURE = PlacementUtils.m_206509_("block_effect:adobe_block", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(5), InSquarePlacement.m_191715_(),
						HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(55), VerticalAnchor.m_158922_(64)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("river"));

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class AdobeBlockFeatureRuleTest extends RuleTest {
		/**
		 * One shared instance: the unit codec always decodes to it, and CUSTOM_MATCH hands out
		 * that codec.
		 */
		static final AdobeBlockFeatureRuleTest INSTANCE = new AdobeBlockFeatureRuleTest();
		private static final Codec<AdobeBlockFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<AdobeBlockFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registers CUSTOM_MATCH under block_effect:adobe_block_match. m_7319_ returns this
			// same type, which is how serialisation finds the codec.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("block_effect:adobe_block_match"), CUSTOM_MATCH);
		}

		@Override
		public boolean m_7715_(BlockState blockAt, Random random) {
			// A block is replaced only if it carries the stone_ore_replaceables tag; the
			// one-element stream has the same shape as the multi-tag tests.
			return Stream.of(BlockTags.create(new ResourceLocation("stone_ore_replaceables"))).anyMatch(blockAt::m_204336_);
		}

		@Override
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
