package net.pelvalin.potion;

import net.pelvalin.procedures.WarpSightOnEffectActiveTickProcedure;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Warps the sight of its bearer with flashes and slowness.
 */
public class WarpSightMobEffect extends MobEffect {
	public WarpSightMobEffect() {
		super(MobEffectCategory.HARMFUL, -10092442);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Ticks every game tick, whatever the duration or amplifier.
		return true;
	}

	@Override
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		WarpSightOnEffectActiveTickProcedure.execute(entity, amplifier);
		return super.applyEffectTick(level, entity, amplifier);
	}
}
