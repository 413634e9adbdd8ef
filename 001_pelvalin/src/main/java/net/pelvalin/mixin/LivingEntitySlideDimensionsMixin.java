/*
 * While a player's slide counter is above zero, this replaces the living-entity dimension lookup
 * with a box 0.6 wide, whose height and eye height come from the clamped slide perk tier.
 * Non-players, and players who are not sliding, fall through to the normal dimensions.
 */
package net.pelvalin.mixin;

import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.perk.PerkSystem;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Slide hitbox and eye height while a slide is active, sized by the player's slide perk tier.
 */
@Mixin(LivingEntity.class)
public class LivingEntitySlideDimensionsMixin {

	@Inject(method = "getDimensions", at = @At("HEAD"), cancellable = true)
	private void block_effect$slideHitbox(Pose pose, CallbackInfoReturnable<EntityDimensions> cir) {
		LivingEntity self = (LivingEntity) (Object) this;
		if (!(self instanceof Player player)) {
			return;
		}
		BlockEffectModVariables.PlayerVariables vars = BlockEffectModVariables.get(player);
		// A counter at zero or below means no slide is active, so the normal size stands.
		if ((int) vars.slideRemainingTicks <= 0) {
			return;
		}
		// The tier is clamped first, so an out-of-range stored tier still maps to a valid height.
		int tier = PerkSystem.clampTier((int) vars.perkSlideTier);
		float h = PerkSystem.getSlideHitboxHeight(tier);
		float eye = PerkSystem.getSlideEyeHeightClamped(tier);
		cir.setReturnValue(EntityDimensions.scalable(0.6f, h).withEyeHeight(eye));
		cir.cancel();
	}
}
