/*
 * Defines the jarrah tree as a tree feature and builds, in one call, the feature instance, its
 * configured tree (jarrah log trunk, jarrah leaves) and its placed form with spawn rules. The
 * results are kept in static fields, so placedFeature returns null until feature has run. The
 * register in BlockEffectModFeatures runs feature, and later reads placedFeature together with
 * GENERATE_BIOMES when biomes load.
 */
package net.pelvalin.world.features;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Set;

import net.pelvalin.init.BlockEffectModBlocks;
import net.minecraft.core.Holder;
import net.minecraft.core.Vec3i;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.RandomSpreadFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.BendingTrunkPlacer;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.BlockPredicateFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightmapPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.RarityFilter;

public class JarrahTreeFeature extends TreeFeature{

	private static JarrahTreeFeature FEATURE = null;
	public static Holder<ConfiguredFeature<TreeConfiguration, ?>> CONFIGURED_FEATURE = null;
	private static Holder<PlacedFeature> PLACED_FEATURE = null;

	public JarrahTreeFeature() {
		super(TreeConfiguration.f_68184_);
	}

	public static Feature<?> feature() {
		FEATURE = new JarrahTreeFeature();
		// Registered under block_effect:jarrah_tree. It reads JARRAH_LOG and JARRAH_LEAVES through
		// get(), so those blocks must already be registered when this supplier runs.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("block_effect:jarrah_tree", FEATURE,
				new TreeConfiguration.TreeConfigurationBuilder(
						BlockStateProvider.m_191384_(BlockEffectModBlocks.JARRAH_LOG.get().m_49966_()),
						new BendingTrunkPlacer(7, 4, 2, 6, UniformInt.m_146622_(1, 2)),
						BlockStateProvider.m_191384_(BlockEffectModBlocks.JARRAH_LEAVES.get().m_49966_()),
						new RandomSpreadFoliagePlacer(ConstantInt.m_146483_(3), ConstantInt.m_146483_(0), ConstantInt.m_146483_(2), 30),
						new TwoLayersFeatureSize(1, 0, 1)).m_161260_(BlockStateProvider.m_191384_(Blocks.f_49993_.m_49966_()))
						.m_161262_().m_68244_().m_68249_(ImmutableList.of()).m_68251_());
		// Placement runs in list order: a one-in-six rarity roll, then a count that is always
		// exactly 1 (uniform 1 to 1), then a random spot in the chunk and the ocean-floor
		// heightmap for height. After that come the biome check and a test of the block directly
		// below (offset 0, -1, 0) against the two listed blocks.
		PLACED_FEATURE = PlacementUtils.m_206509_("block_effect:jarrah_tree", CONFIGURED_FEATURE,
				List.of(RarityFilter.m_191900_(6), CountPlacement.m_191630_(UniformInt.m_146622_(1, 1)),
						InSquarePlacement.m_191715_(), HeightmapPlacement.m_191702_(Heightmap.Types.OCEAN_FLOOR_WG),
						BiomeFilter.m_191561_(),
						BlockPredicateFilter.m_191576_(BlockPredicate.m_190414_(List.of(Blocks.f_50546_, Blocks.f_49993_), new Vec3i(0, -1, 0)))));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		// Null if called before feature().
		return PLACED_FEATURE;
	}

	/**
	 * Names without a namespace resolve to minecraft, so these match vanilla biomes alongside the
	 * mod's own red_outback.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(
			new ResourceLocation("block_effect:red_outback"),
			new ResourceLocation("savanna_plateau"),
			new ResourceLocation("wooded_badlands"),
			new ResourceLocation("sparse_jungle")
	);
}
