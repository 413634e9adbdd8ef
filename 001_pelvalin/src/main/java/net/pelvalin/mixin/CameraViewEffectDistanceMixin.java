package net.pelvalin.mixin;

import net.pelvalin.client.CameraViewEffectClientHandler;
import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class CameraViewEffectDistanceMixin {
	/**
	 * Vanilla third-person camera distance, in blocks.
	 */
	private static final float VANILLA_THIRD_PERSON_DISTANCE = 4.0F;

	@Shadow
	protected abstract void move(double distance, double dy, double dz);

	@Inject(method = "setup", at = @At("TAIL"))
	private void block_effect$enforceCameraDistance(BlockGetter level, Entity entity, boolean detached, boolean mirrored,
			float partialTick, CallbackInfo ci) {
		// Only a detached (third-person) camera is moved.
		if (!detached)
			return;

		final float minDistance = CameraViewEffectClientHandler.getMinimumCameraDistance();
		// A minimum at or below the vanilla distance leaves the camera unchanged.
		if (minDistance <= VANILLA_THIRD_PERSON_DISTANCE)
			return;

		// Example: a minimum of 6.0 gives extra 2.0, so the camera moves by -2.0.
		final double extra = minDistance - VANILLA_THIRD_PERSON_DISTANCE;
		// Shift the camera back by the distance beyond vanilla; move follows the camera's own
		// rotation, already turned for the mirrored view, so the sign is the same in both views.
		move(-extra, 0.0, 0.0);
	}
}
