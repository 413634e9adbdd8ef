/*
 * Defines a beneficial status effect that boosts speed, attack damage and size at the cost of
 * armor while active. The attribute modifiers are registered once in the constructor, and a
 * per-tick hook hands the affected entity to BerserkerOnEffectActiveTickProcedure on every tick.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.BerserkerOnEffectActiveTickProcedure;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class BerserkerMobEffect extends MobEffect {
	public BerserkerMobEffect() {
		// Each effect instance shows falling-lava particles.
		super(MobEffectCategory.BENEFICIAL, -65536, mobEffectInstance -> ParticleTypes.FALLING_LAVA);
		// Speed is multiplied by 1.1 on the final total (base 0.1 becomes 0.11), while damage,
		// scale and armor get flat +2, +0.1 and -1. Each modifier has its own id so they can
		// coexist.
		this
				.addAttributeModifier(Attributes.MOVEMENT_SPEED,
						ResourceLocation.fromNamespaceAndPath("block_effect", "effect.berserker_0"), 0.1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
				.addAttributeModifier(Attributes.ATTACK_DAMAGE,
						ResourceLocation.fromNamespaceAndPath("block_effect", "effect.berserker_1"), 2, AttributeModifier.Operation.ADD_VALUE)
				.addAttributeModifier(Attributes.SCALE,
						ResourceLocation.fromNamespaceAndPath("block_effect", "effect.berserker_2"), 0.1, AttributeModifier.Operation.ADD_VALUE)
				.addAttributeModifier(Attributes.ARMOR,
						ResourceLocation.fromNamespaceAndPath("block_effect", "effect.berserker_3"), -1, AttributeModifier.Operation.ADD_VALUE);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Returning true unconditionally makes applyEffectTick run on every tick of the effect's
		// duration.
		return true;
	}

	@Override
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		// The procedure runs before the superclass call, whose boolean result is passed back
		// unchanged.
		BerserkerOnEffectActiveTickProcedure.execute(entity);
		return super.applyEffectTick(level, entity, amplifier);
	}
}
