/*
 * Registers two entity types, a grappling hook and a kinetic platform, under the "block_effect"
 * namespace through a NeoForge deferred register. Each builder lambda runs only when REGISTRY
 * fires its registration, so the holders below resolve only after REGISTRY has been registered
 * with an event bus.
 */
package net.pelvalin.init;

import net.pelvalin.entity.GrapplingHookEntity;
import net.pelvalin.entity.KineticPlatformEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class BlockEffectModEntities {
    /**
     * The namespace here must match the one repeated in each ResourceKey below, or the built
     * type's key would not match the name it is registered under.
     */
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "block_effect");

    /**
     * A small 0.25 by 0.25 box, sent to tracking clients every 2 ticks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<GrapplingHookEntity>> GRAPPLING_HOOK = REGISTRY.register("grappling_hook",
            () -> EntityType.Builder.of(GrapplingHookEntity::new, MobCategory.MISC)
                    .clientTrackingRange(64)
                    .updateInterval(2)
                    .sized(0.25f, 0.25f)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("block_effect", "grappling_hook"))));

    /**
     * The registry path "kinetic_platform_mover" differs from the field name, and the ResourceKey
     * path inside build must repeat it exactly. The entity is a 3 by 1 box, updated to clients
     * every tick so riders see smooth motion, and takes no fire damage.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<KineticPlatformEntity>> KINETIC_PLATFORM = REGISTRY.register("kinetic_platform_mover",
            () -> EntityType.Builder.of(KineticPlatformEntity::new, MobCategory.MISC)
                    .sized(3f, 1f)
                    .clientTrackingRange(64)
                    .updateInterval(1)
                    .fireImmune()
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("block_effect", "kinetic_platform_mover"))));

    /**
     * Holder for static registrations only; never instantiated.
     */
    private BlockEffectModEntities() {
    }
}
