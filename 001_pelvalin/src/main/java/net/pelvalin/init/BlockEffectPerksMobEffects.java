/*
 * Creates the mob effect deferred register under the "block_effect" namespace, with a
 * flipped_gravity entry built by FlippedGravityMobEffect. FLIPPED_GRAVITY only resolves after
 * REGISTRY is attached to a mod event bus.
 */
package net.pelvalin.init;

import net.pelvalin.potion.FlippedGravityMobEffect;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class BlockEffectPerksMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(Registries.f_256929_, "block_effect");
	public static final RegistryObject<MobEffect> FLIPPED_GRAVITY = REGISTRY.register("flipped_gravity", FlippedGravityMobEffect::new);

	private BlockEffectPerksMobEffects() {
	}
}
