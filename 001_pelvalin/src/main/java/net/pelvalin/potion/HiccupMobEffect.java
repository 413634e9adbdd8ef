package net.pelvalin.potion;

import net.pelvalin.procedures.HiccupOnEffectActiveTickProcedure;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Makes its bearer jump at intervals that shorten with the level.
 */
public class HiccupMobEffect extends MobEffect {
	public HiccupMobEffect() {
		super(MobEffectCategory.HARMFUL, -39322);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Ticks every game tick, whatever the duration or amplifier.
		return true;
	}

	@Override
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		HiccupOnEffectActiveTickProcedure.execute(entity, amplifier);
		return super.applyEffectTick(level, entity, amplifier);
	}
}
