package net.pelvalin.mixin;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LivingEntity.class)
public interface LivingEntityJumpAccessor {
	/**
	 * Whether the entity is holding jump this tick.
	 */
	@Accessor("jumping")
	boolean getJumping();

	@Accessor("jumping")
	void setJumping(boolean jumping);
}
