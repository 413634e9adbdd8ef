/*
 * Runs at the start of every jumpFromGround call without cancelling it. For a server player whose
 * capability shows slide ticks left, it asks PerkIntegration to cancel the slide, so a jump ends
 * an active slide.
 */
package net.pelvalin.mixin;

import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.platform.PerkIntegration;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class LivingEntityJumpFromGroundSlideMixin {
	@Inject(method = "jumpFromGround", at = @At("HEAD"))
	private void block_effect$cancelSlideWhenJumping(CallbackInfo ci) {
		final LivingEntity self = (LivingEntity) (Object) this;
		// Non-player entities and client-side players are skipped, so the cancel only happens on
		// the server.
		if (!(self instanceof final ServerPlayer player))
			return;

		final BlockEffectModVariables.PlayerVariables vars = player.getCapability(BlockEffectModVariables.PLAYER_VARIABLES)
				.orElseGet(BlockEffectModVariables.PlayerVariables::new);
		// Zero or negative remaining ticks mean no slide is active, so nothing is cancelled.
		if ((int) vars.slideRemainingTicks <= 0)
			return;

		PerkIntegration.cancelSlideFromJump(player);
	}
}
