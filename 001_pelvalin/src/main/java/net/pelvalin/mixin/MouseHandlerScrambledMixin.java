/*
 * Negates MouseHandler's accumulated vertical mouse movement at the start of turnPlayer whenever
 * ScrambledClientHandler.shouldInvertView() is true, so vertical look runs opposite to the mouse.
 */
package net.pelvalin.mixin;

import net.pelvalin.client.ScrambledClientHandler;
import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MouseHandler.class)
public class MouseHandlerScrambledMixin {
	@Shadow
	private double accumulatedDY;

	@Inject(method = "turnPlayer", at = @At("HEAD"))
	private void block_effect$invertVerticalLook(CallbackInfo ci) {
		// The sign is flipped before turnPlayer reads the value, once per call.
		if (ScrambledClientHandler.shouldInvertView())
			this.accumulatedDY = -this.accumulatedDY;
	}
}
