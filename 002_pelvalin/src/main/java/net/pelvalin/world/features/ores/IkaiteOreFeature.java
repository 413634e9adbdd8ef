/*
 * Generates small ikaite ore veins high up in five cold mountain and ice biomes. feature() builds
 * and stores the feature, the configured vein and its placed form, which placedFeature later
 * returns and which is null before then. The nested rule test picks the blocks a vein may replace
 * and, like the other ore tests, registers its type at common setup.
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
import net.minecraft.world.level.block.Blocks;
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

public class IkaiteOreFeature extends OreFeature {

	private static IkaiteOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	private static Holder<PlacedFeature> PLACED_FEATURE = null;

	public IkaiteOreFeature() {
		super(OreConfiguration.f_67837_);
	}

	public static Feature<?> feature() {
		FEATURE = new IkaiteOreFeature();
		// Vein size 3, the smallest of these ores.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("block_effect:ikaite_ore", FEATURE,
					new OreConfiguration(IkaiteOreFeatureRuleTest.INSTANCE,
					BlockEffectModBlocks.IKAITE_ORE.get().m_49966_(), 3));
		// Eight tries per chunk, the most of these ores, between the anchors for 116 and 320, so
		// veins sit far above the other ores' ranges.
		PLACED_FEATURE = PlacementUtils.m_206509_("block_effect:ikaite_ore", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(8), InSquarePlacement.m_191715_(),
						HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(116), VerticalAnchor.m_158922_(320)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * All five are vanilla biomes, resolved in the minecraft namespace.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(
			new ResourceLocation("snowy_slopes"),
			new ResourceLocation("stony_peaks"),
			new ResourceLocation("jagged_peaks"),
			new ResourceLocation("frozen_peaks"),
			new ResourceLocation("ice_spikes")
	);

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class IkaiteOreFeatureRuleTest extends RuleTest {
		/**
		 * A singleton shared by every ikaite vein; the unit codec decodes back to this same
		 * object.
		 */
		static final IkaiteOreFeatureRuleTest INSTANCE = new IkaiteOreFeatureRuleTest();
		private static final Codec<IkaiteOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<IkaiteOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registered as block_effect:ikaite_ore_match, in the same registry as the other ore
			// tests.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("block_effect:ikaite_ore_match"), CUSTOM_MATCH);
		}

		@Override
		public boolean m_7715_(BlockState blockAt, Random random) {
			// Checks the block itself first against two specific blocks, then falls back to four
			// tags (stone_ore_replaceables, forge:stone, minecraft:dirt, minecraft:sand). Because
			// of the ||, the tags are looked at only when the block is neither of the two.
			return List.of(Blocks.f_50354_, Blocks.f_50127_).contains(blockAt.m_60734_()) ||
					Stream.of(
							BlockTags.create(new ResourceLocation("stone_ore_replaceables")),
							BlockTags.create(new ResourceLocation("forge:stone")),
							BlockTags.create(new ResourceLocation("minecraft:dirt")),
							BlockTags.create(new ResourceLocation("minecraft:sand")))
					.anyMatch(blockAt::m_204336_);
		}

		@Override
		protected RuleTestType<?> m_7319_() {
			// Returning the registered type is what ties this test to its codec when a vein
			// configuration is written out.
			return CUSTOM_MATCH;
		}
	}
}
