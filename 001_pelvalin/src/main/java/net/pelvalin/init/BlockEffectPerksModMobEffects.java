/*
 * Registers the flipped-gravity mob effect in BlockEffectModMobEffects' shared registry and
 * exposes a holder that resolves once that registry is populated.
 */
package net.pelvalin.init;

import net.pelvalin.potion.FlippedGravityMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;

public final class BlockEffectPerksModMobEffects {
    private BlockEffectPerksModMobEffects() {
    }

    public static final DeferredHolder<MobEffect, MobEffect> FLIPPED_GRAVITY = BlockEffectModMobEffects.REGISTRY.register("flipped_gravity",
            FlippedGravityMobEffect::new);
}
