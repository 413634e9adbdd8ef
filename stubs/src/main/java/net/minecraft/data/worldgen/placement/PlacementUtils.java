// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.data.worldgen.placement;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

/** Registers placed features by id (rebinding the id when the feature is rebuilt). */
public class PlacementUtils {
    public static final ResourceKey<Registry<PlacedFeature>> PLACED_FEATURE = ResourceKey.createRegistryKey(new ResourceLocation("worldgen/placed_feature"));

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Holder<PlacedFeature> register(String id, Holder<? extends ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) {
        Registry<PlacedFeature> registry = BuiltInRegistries.registry(PLACED_FEATURE);
        return registry.registerOrReplace(new ResourceLocation(id), new PlacedFeature((Holder) feature, List.copyOf(placement)));
    }
    public static Holder<PlacedFeature> m_206509_(String id, Holder<? extends ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) {
        return register(id, feature, placement);
    }
}
