/*
 * Adds 180 degrees of roll to the camera angles Forge computes, but only when
 * InvertedGravityActive reports the local player as active and the camera is first person; in
 * every other case the event is left unchanged.
 */
package net.pelvalin.client;

import net.pelvalin.perk.InvertedGravityActive;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 反重力 + 第一视角：在 {@link ViewportEvent.ComputeCameraAngles} 中额外叠加 180° 滚转。第三人称不处理。
 */
@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class InvertedGravityClientHandler {

	private InvertedGravityClientHandler() {
	}

	@SubscribeEvent
	public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		if (player == null || !InvertedGravityActive.isActive(player))
			return;
		if (Minecraft.m_91087_().f_91066_.m_92176_() != CameraType.FIRST_PERSON)
			return;
		// Adding rather than setting keeps roll applied elsewhere, so an incoming 10 degrees
		// becomes 190.
		event.setRoll(event.getRoll() + 180.0F);
	}
}
