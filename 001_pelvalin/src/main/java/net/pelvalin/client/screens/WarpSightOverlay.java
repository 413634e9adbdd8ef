/*
 * Draws a pulsing dark-and-purple frame around the client HUD while the local player has the warp
 * sight effect. After the GUI renders, the handler reads that effect and passes it, with the
 * player's tick count, to render. Render turns the effect's remaining duration, amplifier and the
 * tick count into one strength value. It then paints four edge strips twice, first black and then
 * purple, with alpha taken from that strength.
 */
package net.pelvalin.client.screens;

import net.pelvalin.content.WarpSightIntensity;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT)
public final class WarpSightOverlay {
	private WarpSightOverlay() {
	}

	@SubscribeEvent(priority = EventPriority.LOW)
	public static void onRenderGui(RenderGuiEvent.Post event) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null || mc.options.hideGui)
			return;
		MobEffectInstance instance = mc.player.getEffect(BlockEffectModMobEffects.WARP_SIGHT);
		if (instance == null)
			return;
		render(event.getGuiGraphics(), instance, mc.player.tickCount);
	}

	static void render(GuiGraphics g, MobEffectInstance instance, int tickCount) {
		int w = g.guiWidth();
		int h = g.guiHeight();
		// Strength fades out over the last 22 ticks of the effect: 11 ticks left gives 0.5, and 22
		// or more gives 1.
		float fade = Mth.clamp((float) instance.getDuration() / 22.0F, 0.0F, 1.0F);
		float amp = 0.55F + instance.getAmplifier() * 0.12F;
		amp *= WarpSightIntensity.overlayScale(instance.getAmplifier());
		// Sine of the tick count swings the pulse between 0.76 and 1.0.
		float pulse = 0.88F + 0.12F * Mth.sin((float) tickCount * 0.65F);
		float strength = fade * amp * pulse;
		// Alpha sits in the top byte and RGB is left zero, so these strips are black. For example,
		// strength 0.5 gives alpha 110.
		int edgeAlpha = (int) (strength * 220.0F) << 24;
		int tintAlpha = (int) (strength * 90.0F) << 24;
		// Strips are a fifth of the height and a sixth of the width, but at least 24 and 32 pixels
		// on small screens.
		int band = Math.max(24, h / 5);
		int side = Math.max(32, w / 6);
		int purple = tintAlpha | 0x6030A0;
		g.fill(0, 0, w, band, edgeAlpha);
		g.fill(0, h - band, w, h, edgeAlpha);
		g.fill(0, 0, side, h, edgeAlpha);
		g.fill(w - side, 0, w, h, edgeAlpha);
		// The purple tint is laid over the black strips already drawn. Corners are painted by both
		// a horizontal and a vertical strip, so they come out darker.
		g.fill(0, 0, w, band, purple);
		g.fill(0, h - band, w, h, purple);
		g.fill(0, 0, side, h, purple);
		g.fill(w - side, 0, w, h, purple);
	}
}
