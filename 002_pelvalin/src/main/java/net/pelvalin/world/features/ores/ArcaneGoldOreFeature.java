/*
 * Generates arcane gold ore veins in the mod's red_outback biome. As with adobe, feature() builds
 * and stores the feature, its configured vein and its placed form, and placedFeature returns the
 * stored placed holder, which is null until then. Its nested rule test decides which existing
 * blocks a vein may replace and is registered as a rule test type at common setup.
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

public class ArcaneGoldOreFeature extends OreFeature {

	private static ArcaneGoldOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	private static Holder<PlacedFeature> PLACED_FEATURE = null;

	public ArcaneGoldOreFeature() {
		super(OreConfiguration.f_67837_);
	}

	public static Feature<?> feature() {
		FEATURE = new ArcaneGoldOreFeature();
		// Vein size 6 of ARCANE_GOLD_ORE, placed only where the rule test accepts the block
		// already there.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("block_effect:arcane_gold_ore", FEATURE,
					new OreConfiguration(ArcaneGoldOreFeatureRuleTest.INSTANCE,
					BlockEffectModBlocks.ARCANE_GOLD_ORE.get().m_49966_(), 6));
		// Five tries per chunk between the anchors for 0 and 64. The biome filter drops tries
		// outside the biomes this feature was added to, so GENERATE_BIOMES and this filter work
		// together.
		PLACED_FEATURE = PlacementUtils.m_206509_("block_effect:arcane_gold_ore", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(5), InSquarePlacement.m_191715_(),
						HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(64)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * A single biome; BlockEffectModFeatures adds this feature to no other.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(
			new ResourceLocation("block_effect:red_outback")
	);

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class ArcaneGoldOreFeatureRuleTest extends RuleTest {
		static final ArcaneGoldOreFeatureRuleTest INSTANCE = new ArcaneGoldOreFeatureRuleTest();
		private static final Codec<ArcaneGoldOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		/**
		 * The type only supplies the codec; it is registered in init below.
		 */
		private static final RuleTestType<ArcaneGoldOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Each rule test type gets its own id; this one is block_effect:arcane_gold_ore_match.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("block_effect:arcane_gold_ore_match"), CUSTOM_MATCH);
		}

		@Override
		public boolean m_7715_(BlockState blockAt, Random random) {
			// True if the block carries any of three tags: stone_ore_replaceables or the Forge
			// stone and sandstone tags. anyMatch stops at the first hit, so a block in only the
			// sandstone tag passes on the third check.
			return Stream.of(
							BlockTags.create(new ResourceLocation("stone_ore_replaceables")),
							BlockTags.create(new ResourceLocation("forge:stone")),
							BlockTags.create(new ResourceLocation("forge:sandstone")))
					.anyMatch(blockAt::m_204336_);
		}

		@Override
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
