/*
 * Adds five custom world-generation features. Each feature is queued on a Forge deferred register
 * and, at the same moment, paired with the generation stage, biome set and placed-feature supplier
 * it should use. When a biome loads, the handler walks those pairings and appends each matching
 * placed feature to that biome's generation settings. The placed feature is fetched only at that
 * point, because each feature class builds it inside the same supplier the register calls to
 * create the feature.
 */
package net.pelvalin.init;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.pelvalin.world.features.JarrahTreeFeature;
import net.pelvalin.world.features.ores.AdobeBlockFeature;
import net.pelvalin.world.features.ores.ArcaneGoldOreFeature;
import net.pelvalin.world.features.ores.IkaiteOreFeature;
import net.pelvalin.world.features.ores.LoamblockFeature;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber

public class BlockEffectModFeatures {

	public static final DeferredRegister<Feature<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES,
			"block_effect");
	/**
	 * This list must stay declared above the RegistryObject fields. Statics initialise top to
	 * bottom, and each of those fields calls register, which adds to this list.
	 */
	private static final List<FeatureRegistration> FEATURE_REGISTRATIONS = new ArrayList<>();

	public static final RegistryObject<Feature<?>> JARRAH_TREE = register("jarrah_tree", JarrahTreeFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.VEGETAL_DECORATION, JarrahTreeFeature.GENERATE_BIOMES,
					JarrahTreeFeature::placedFeature));
	public static final RegistryObject<Feature<?>> LOAMBLOCK = register("loamblock", LoamblockFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, LoamblockFeature.GENERATE_BIOMES,
					LoamblockFeature::placedFeature));
	public static final RegistryObject<Feature<?>> ADOBE_BLOCK = register("adobe_block", AdobeBlockFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, AdobeBlockFeature.GENERATE_BIOMES,
					AdobeBlockFeature::placedFeature));
	public static final RegistryObject<Feature<?>> IKAITE_ORE = register("ikaite_ore", IkaiteOreFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, IkaiteOreFeature.GENERATE_BIOMES,
					IkaiteOreFeature::placedFeature));
	public static final RegistryObject<Feature<?>> ARCANE_GOLD_ORE = register("arcane_gold_ore",
			ArcaneGoldOreFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_ORES, ArcaneGoldOreFeature.GENERATE_BIOMES,
					ArcaneGoldOreFeature::placedFeature));

	/**
	 * Records the pairing first, then queues the supplier; the supplier itself runs later, when
	 * the deferred register fires.
	 */
	private static RegistryObject<Feature<?>> register(String registryname, Supplier<Feature<?>> feature,
			FeatureRegistration featureRegistration) {
		FEATURE_REGISTRATIONS.add(featureRegistration);
		return REGISTRY.register(registryname, feature);
	}

	@SubscribeEvent
	public static void addFeaturesToBiomes(BiomeLoadingEvent event) {
		// A null biome set matches every biome. Otherwise the loading biome's name must be in the
		// set, so jarrah trees reach sparse_jungle while adobe stays in river only.
		for (FeatureRegistration registration : FEATURE_REGISTRATIONS)
			if (registration.biomes() == null || registration.biomes().contains(event.getName()))
				event.getGeneration().getFeatures(registration.stage()).add(registration.placedFeature().get());
	}

	private static record FeatureRegistration(GenerationStep.Decoration stage, Set<ResourceLocation> biomes,
			Supplier<Holder<PlacedFeature>> placedFeature) {
	}

}
