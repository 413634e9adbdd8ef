package net.pelvalin.potion;

import net.pelvalin.procedures.TremorOnEffectActiveTickProcedure;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Shakes the view of its bearer in short bursts.
 */
public class TremorMobEffect extends MobEffect {
	public TremorMobEffect() {
		super(MobEffectCategory.HARMFUL, -7846896);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Ticks every game tick, whatever the duration or amplifier.
		return true;
	}

	@Override
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		TremorOnEffectActiveTickProcedure.tickTremor(entity, amplifier);
		return super.applyEffectTick(level, entity, amplifier);
	}
}
