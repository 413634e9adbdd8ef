/*
 * Defines a neutral effect with electric-spark particles and a candle-place sound when it is
 * added. It changes six attributes. Attack damage, safe fall distance and interaction range get
 * flat changes, while mining efficiency, attack speed and movement speed are scaled by a
 * percentage. A start procedure runs once; no per-tick procedure is hooked in.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.SurgeEffectStartedappliedProcedure;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class SurgeMobEffect extends MobEffect {
	public SurgeMobEffect() {
		super(MobEffectCategory.NEUTRAL, -5825);

		// Looks up the built-in candle placement sound by its registry ID and plays it when the
		// effect is applied.
		this.withSoundOnAdded((SoundEvent) BuiltInRegistries.SOUND_EVENT.getValue(ResourceLocation.parse("block.candle.place")));
		// ADD_VALUE shifts the attribute by a flat amount, so attack damage 3 becomes 2.5.
		// ADD_MULTIPLIED_TOTAL, used below, scales the final value instead.
		this.addAttributeModifier(Attributes.ATTACK_DAMAGE, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.surge_0"), -0.5, AttributeModifier.Operation.ADD_VALUE);
		this.addAttributeModifier(Attributes.SAFE_FALL_DISTANCE, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.surge_1"), -0.25, AttributeModifier.Operation.ADD_VALUE);
		this.addAttributeModifier(Attributes.MINING_EFFICIENCY, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.surge_2"), 0.1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
		this.addAttributeModifier(Attributes.ENTITY_INTERACTION_RANGE, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.surge_3"), -0.1, AttributeModifier.Operation.ADD_VALUE);
		this.addAttributeModifier(Attributes.ATTACK_SPEED, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.surge_4"), 0.1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
		// As a multiplied-total modifier, 0.08 raises a movement speed of 0.1 to 0.108, which is 8
		// percent, after flat bonuses are applied.
		this.addAttributeModifier(Attributes.MOVEMENT_SPEED, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.surge_5"), 0.08, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
	}

	@Override
	public ParticleOptions createParticleOptions(MobEffectInstance mobEffectInstance) {
		return ParticleTypes.ELECTRIC_SPARK;
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		SurgeEffectStartedappliedProcedure.execute(entity);
	}
}
