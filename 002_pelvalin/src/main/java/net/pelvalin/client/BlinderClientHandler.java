/*
 * Client-only handlers that turn the blinded state into visuals. Each client tick advances
 * BlinderClientState, and these handlers only read it back. While isBlinded reports true, fog is
 * pulled in to four blocks and tinted purple, and a pulsing purple veil is drawn over the whole
 * screen.
 */
package net.pelvalin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT)
public final class BlinderClientHandler {
    private BlinderClientHandler() {
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        BlinderClientState.tick(Minecraft.getInstance());
    }

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        // Fog is left unchanged when no entity is behind the camera, even if the player is
        // blinded.
        if (!BlinderClientState.isBlinded() || event.getCamera().getEntity() == null) {
            return;
        }

        // A near plane of zero and a far plane of four blocks make anything more than a few blocks
        // away vanish into fog.
        event.setNearPlaneDistance(0.0F);
        event.setFarPlaneDistance(4.0F);
    }

    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        if (!BlinderClientState.isBlinded()) {
            return;
        }

        event.setRed(0.45F);
        event.setGreen(0.08F);
        event.setBlue(0.55F);
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiEvent.Post event) {
        if (!BlinderClientState.isBlinded()) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        // With hideGui set (the F1 view) the veil is not drawn, so blindness then shows only as
        // fog.
        if (mc.player == null || mc.options.hideGui) {
            return;
        }

        GuiGraphics g = event.getGuiGraphics();
        int w = g.guiWidth();
        int h = g.guiHeight();
        float strength = BlinderClientState.overlayStrength() * BlinderClientState.pulse(mc.player.tickCount);
        // Strength is clamped to 0..1, scaled to at most 220 and moved into the top byte as alpha;
        // for example, strength 0.5 gives alpha 110, which is 0x6E000000, and OR-ing in 0x7030A0
        // keeps the purple RGB.
        int alpha = (int) (Mth.clamp(strength, 0.0F, 1.0F) * 220.0F) << 24;
        int purple = alpha | 0x7030A0;
        g.fill(0, 0, w, h, purple);
    }
}
