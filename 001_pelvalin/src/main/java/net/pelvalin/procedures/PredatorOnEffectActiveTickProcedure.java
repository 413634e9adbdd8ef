package net.pelvalin.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PredatorOnEffectActiveTickProcedure {
	/**
	 * The predator senses its prey: once a second every other living entity within 8 blocks glows
	 * for 30 ticks, so the outline never flickers out while the effect lasts. Server only.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null || world.isClientSide())
			return;
		if (entity.tickCount % 20 != 0)
			return;
		final Vec3 _center = new Vec3(x, y, z);
		for (LivingEntity prey : world.getEntitiesOfClass(LivingEntity.class, new AABB(_center, _center).inflate(8), e -> e != entity)) {
			prey.addEffect(new MobEffectInstance(MobEffects.GLOWING, 30, 0, false, false));
		}
	}
}
