/*
 * Runs BlinderClientState once at the end of every client tick and applies its result to
 * rendering. While the state reports blindness, fog starts at the camera and ends 4 blocks away,
 * tinted dark purple. The fog distance change is skipped when the camera has no entity; the colour
 * change depends only on the blinded flag.
 */
package net.pelvalin.client;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT)
public final class BlinderClientHandler {
  private BlinderClientHandler() {}

  @SubscribeEvent
  public static void onClientTick(ClientTickEvent.Post event) {
    BlinderClientState.tick(Minecraft.getInstance());
  }

  @SubscribeEvent
  public static void onRenderFog(ViewportEvent.RenderFog event) {
    if (!BlinderClientState.isBlinded() || event.getCamera().getEntity() == null) {
      return;
    }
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
}
