/*
 * Defines a neutral effect that adds fixed amounts to five attributes: knockback, follow range,
 * movement speed, knockback resistance and attack speed. Like other effect classes, it builds the
 * modifier IDs through EffectModifierIds. It runs a start procedure once and a tick procedure on
 * every active tick, passing that procedure the entity's own level and coordinates.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.PredatorEffectStartedappliedProcedure;
import net.pelvalin.procedures.PredatorOnEffectActiveTickProcedure;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PredatorMobEffect extends MobEffect {
	public PredatorMobEffect() {
		super(MobEffectCategory.NEUTRAL, -11648470);
		// Every modifier here adds a flat amount; for example, base attack speed 4 rises to 5 with
		// the last one. Each ID must be unique, so that the modifiers can be removed again when
		// the effect ends.
		this.addAttributeModifier(Attributes.ATTACK_KNOCKBACK, EffectModifierIds.id("effect.predator_0"), (double) 0.1,
				AttributeModifier.Operation.ADD_VALUE);
		this.addAttributeModifier(Attributes.FOLLOW_RANGE, EffectModifierIds.id("effect.predator_2"), (double) 0.5,
				AttributeModifier.Operation.ADD_VALUE);
		this.addAttributeModifier(Attributes.MOVEMENT_SPEED, EffectModifierIds.id("effect.predator_3"), (double) 0.1,
				AttributeModifier.Operation.ADD_VALUE);
		this.addAttributeModifier(Attributes.KNOCKBACK_RESISTANCE, EffectModifierIds.id("effect.predator_4"),
				(double) 0.05, AttributeModifier.Operation.ADD_VALUE);
		this.addAttributeModifier(Attributes.ATTACK_SPEED, EffectModifierIds.id("effect.predator_5"), (double) 1,
				AttributeModifier.Operation.ADD_VALUE);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Always true, so the tick procedure below runs on every game tick for any amplifier.
		return true;
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		// The "started" procedure is called once, when the effect is applied.
		PredatorEffectStartedappliedProcedure.execute(entity);
	}

	@Override
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		// Position and level come from the entity itself, not from the level parameter.
		PredatorOnEffectActiveTickProcedure.execute(entity.level(), entity.getX(), entity.getY(), entity.getZ(), entity);
		// Returning true without calling the base method keeps the effect active, and skips any
		// base per-tick behaviour.
		return true;
	}
}
