// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.data.worldgen.features;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/** Registers configured features by id (rebinding the id when the feature is rebuilt). */
public class FeatureUtils {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <FC extends FeatureConfiguration, F extends Feature<FC>> Holder<ConfiguredFeature<FC, ?>> register(String id, F feature, FC config) {
        Registry<ConfiguredFeature<?, ?>> registry = BuiltInRegistries.registry(Registries.CONFIGURED_FEATURE);
        return (Holder) registry.registerOrReplace(new ResourceLocation(id), new ConfiguredFeature<>(feature, config));
    }
    public static <FC extends FeatureConfiguration, F extends Feature<FC>> Holder<ConfiguredFeature<FC, ?>> m_206488_(String id, F feature, FC config) {
        return register(id, feature, config);
    }
}
