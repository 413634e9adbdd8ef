/*
 * Defines a beneficial effect with falling-lava particles. It makes the entity faster,
 * harder-hitting and slightly larger, at the cost of one point of armor. A start procedure runs
 * once. A tick procedure shared under the Berserker name runs on every active tick, and the base
 * tick logic then decides whether the effect continues.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.BerserkerOnEffectActiveTickProcedure;
import net.pelvalin.procedures.WrathEffectStartedappliedProcedure;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class WrathMobEffect extends MobEffect {
	public WrathMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -65536);
		// Speed is scaled by 10 percent of its total, while the other three modifiers add flat
		// amounts. Vanilla multiplies each amount by amplifier plus one, so at amplifier 1 the
		// damage bonus becomes 4.
		this.addAttributeModifier(Attributes.MOVEMENT_SPEED, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.wrath_0"), (double) 0.1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
		this.addAttributeModifier(Attributes.ATTACK_DAMAGE, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.wrath_1"), (double) 2, AttributeModifier.Operation.ADD_VALUE);
		this.addAttributeModifier(Attributes.SCALE, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.wrath_2"), (double) 0.1, AttributeModifier.Operation.ADD_VALUE);
		// A negative flat value lowers armor; an armor value of 5 drops to 4 at amplifier 0.
		this.addAttributeModifier(Attributes.ARMOR, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.wrath_3"), (double) -1, AttributeModifier.Operation.ADD_VALUE);
	}

	@Override
	public ParticleOptions createParticleOptions(MobEffectInstance mobEffectInstance) {
		return ParticleTypes.FALLING_LAVA;
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		WrathEffectStartedappliedProcedure.execute(entity);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// True for every duration and amplifier, so the tick procedure runs on every game tick.
		return true;
	}

	@Override
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		// The tick procedure receives only the entity, and runs before the base method returns its
		// result.
		BerserkerOnEffectActiveTickProcedure.execute(entity);
		return super.applyEffectTick(level, entity, amplifier);
	}
}
