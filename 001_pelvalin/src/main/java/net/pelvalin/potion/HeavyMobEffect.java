package net.pelvalin.potion;

import net.pelvalin.util.GravityCompat;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Adds gravity while airborne, more with each level.
 */
public class HeavyMobEffect extends MobEffect {
	public HeavyMobEffect() {
		super(MobEffectCategory.NEUTRAL, -12566464);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Ticks every game tick, whatever the duration or amplifier.
		return true;
	}

	@Override
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		GravityCompat.applyHeavy(entity, amplifier);
		return super.applyEffectTick(level, entity, amplifier);
	}
}
