package net.pelvalin.potion;

import net.pelvalin.util.GravityCompat;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Lowers gravity and fall distance, more with each level.
 */
public class LightMobEffect extends MobEffect {
	public LightMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Ticks every game tick, whatever the duration or amplifier.
		return true;
	}

	@Override
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		GravityCompat.applyLight(entity, amplifier);
		return super.applyEffectTick(level, entity, amplifier);
	}
}
