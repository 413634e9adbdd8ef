package net.pelvalin.potion;

import net.pelvalin.procedures.EchoOnEffectActiveTickProcedure;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Replays a player's movement input a few ticks late.
 */
public class EchoMobEffect extends MobEffect {
	public EchoMobEffect() {
		super(MobEffectCategory.HARMFUL, -13382401);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Ticks every game tick, whatever the duration or amplifier.
		return true;
	}

	@Override
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		EchoOnEffectActiveTickProcedure.execute(entity, amplifier);
		return super.applyEffectTick(level, entity, amplifier);
	}
}
