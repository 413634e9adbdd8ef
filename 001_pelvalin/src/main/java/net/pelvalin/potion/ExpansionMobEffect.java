package net.pelvalin.potion;

import net.pelvalin.procedures.ExpansionOnEffectActiveTickProcedure;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Grows its bearer through a scale modifier renewed each tick.
 */
public class ExpansionMobEffect extends MobEffect {
	public ExpansionMobEffect() {
		super(MobEffectCategory.NEUTRAL, -16724992);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Ticks every game tick, whatever the duration or amplifier.
		return true;
	}

	@Override
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		ExpansionOnEffectActiveTickProcedure.execute(entity);
		return super.applyEffectTick(level, entity, amplifier);
	}
}
