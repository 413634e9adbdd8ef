/*
 * Overrides movement keys at the start of each client tick while the local player has the
 * COMPELLED effect. Forward is held and backward released. Left and right follow the physical
 * keys. Higher effect levels add sprinting and then sneaking. The forced flag remembers that keys
 * were overridden, so on the first tick without the effect the forced bindings are reset once to
 * the physical key state. Nothing happens while a screen is open.
 */
package net.pelvalin.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT)
public final class CompelledClientHandler {
  private CompelledClientHandler() {}

  /** Whether the key states were forced on the previous tick. */
  private static boolean forced;

  @SubscribeEvent(priority = EventPriority.HIGHEST)
  public static void onClientTickPre(ClientTickEvent.Pre event) {
    Minecraft mc = Minecraft.getInstance();
    LocalPlayer player = mc.player;
    if (player == null || mc.screen != null) {
      return;
    }

    MobEffectInstance compelled = player.getEffect(BlockEffectModMobEffects.COMPELLED);
    if (compelled == null) {
      // Runs once, on the tick the effect is gone, resyncing the forced bindings to the physical
      // keys so they do not stay held.
      if (forced) {
        forced = false;
        Options o = mc.options;
        o.keyUp.setDown(physicalDown(o.keyUp));
        o.keyDown.setDown(physicalDown(o.keyDown));
        o.keySprint.setDown(physicalDown(o.keySprint));
        o.keyShift.setDown(physicalDown(o.keyShift));
      }
      return;
    }
    forced = true;

    // Amplifier 0 gives level 1, forward only; amplifier 1 adds sprint; amplifier 2 or more also
    // adds sneaking.
    int level = Mth.clamp(compelled.getAmplifier() + 1, 1, 255);
    Options o = mc.options;

    o.keyUp.setDown(true);
    o.keyDown.setDown(false);

    // Strafe is allowed: only pin A/D to the physical state of their bindings,
    // so custom A/D binds still work and stay inert when not held.
    o.keyLeft.setDown(physicalDown(o.keyLeft));
    o.keyRight.setDown(physicalDown(o.keyRight));

    if (level >= 2) {
      o.keySprint.setDown(true);
    }
    if (level >= 3) {
      o.keyShift.setDown(true);
    }

    // Set every tick, so sprinting is switched off at level 1, and sneaking at levels 1 and 2,
    // even if the player tries them.
    player.setSprinting(level >= 2);
    player.setShiftKeyDown(level >= 3);
  }

  /** True physical key/button state from the window, independent of our forced binds. */
  private static boolean physicalDown(KeyMapping mapping) {
    Minecraft mc = Minecraft.getInstance();
    // Without a window the binding's own state is used, which may be the forced one; mouse
    // bindings are read as buttons, others as keys.
    if (mc.getWindow() == null) {
      return mapping.isDown();
    }
    long window = mc.getWindow().getWindow();
    InputConstants.Key key = mapping.getKey();
    if (key.getType() == InputConstants.Type.MOUSE) {
      return GLFW.glfwGetMouseButton(window, key.getValue()) == GLFW.GLFW_PRESS;
    }
    return InputConstants.isKeyDown(window, key.getValue());
  }
}
