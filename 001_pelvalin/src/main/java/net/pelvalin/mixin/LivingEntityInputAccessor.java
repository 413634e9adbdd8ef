/*
 * Mixin accessor that reads and overwrites LivingEntity's private sideways (xxa) and forward (zza)
 * movement inputs, fields the game keeps private.
 */
package net.pelvalin.mixin;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LivingEntity.class)
public interface LivingEntityInputAccessor {
	/**
	 * Sideways movement input (strafe).
	 */
	@Accessor("xxa")
	float getXxa();

	@Accessor("xxa")
	void setXxa(float xxa);

	/**
	 * Forward movement input.
	 */
	@Accessor("zza")
	float getZza();

	@Accessor("zza")
	void setZza(float zza);
}
