package net.pelvalin.potion;

import net.pelvalin.procedures.AnchorOnEffectActiveTickProcedure;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Keeps its bearer within reach of the point where the effect first ticked.
 */
public class AnchorMobEffect extends MobEffect {
	public AnchorMobEffect() {
		super(MobEffectCategory.HARMFUL, -10066330);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Ticks every game tick, whatever the duration or amplifier.
		return true;
	}

	@Override
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		AnchorOnEffectActiveTickProcedure.execute(entity, amplifier);
		return super.applyEffectTick(level, entity, amplifier);
	}
}
