/*
 * Forces the client camera while the local player has the FIFTH_PERSON or THIRD_PERSON effect, and
 * puts the player's own camera back afterwards. Before the first forced switch, ensureSaved stores
 * the current camera type in the player's persistent data under be_camera_view. restoreCamera
 * reads that entry back and deletes it, either from the end of a client tick with neither effect
 * or from the removal and expiry events. bootstrap also hands CameraViewEffectClientHandler a
 * provider that returns a minimum camera distance scaled by effect level. FIFTH_PERSON takes
 * precedence whenever both effects are present.
 */
package net.pelvalin.client;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.util.NbtCompat;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT)
public final class CameraViewEffectClientHandlerImpl {
  private static final String TAG = "be_camera_view";
  private static final String SAVED_TYPE = "savedCameraType";
  private static final String SAVED_ORDINAL = "savedCameraOrdinal";
  /**
   * Guards bootstrap so the distance provider is installed only once, even though bootstrap runs
   * on every tick.
   */
  private static boolean registered;

  private CameraViewEffectClientHandlerImpl() {}

  public static void bootstrap() {
    if (registered) {
      return;
    }
    registered = true;
    CameraViewEffectClientHandler.setDistanceProvider(CameraViewEffectClientHandlerImpl::getMinimumCameraDistance);
  }

  /**
   * FIFTH_PERSON is checked first: amplifier 0 gives level 1 and 4.6 blocks, and amplifier 2 gives
   * 5.8. THIRD_PERSON grows twice as fast, giving 5.2 and 7.6. Returns -1 with no player or
   * neither effect.
   */
  public static float getMinimumCameraDistance() {
    LocalPlayer player = Minecraft.getInstance().player;
    if (player == null) {
      return -1.0F;
    }
    MobEffectInstance fifth = player.getEffect(BlockEffectModMobEffects.FIFTH_PERSON);
    if (fifth != null) {
      int level = Mth.clamp(fifth.getAmplifier() + 1, 1, 254);
      return 4.0F + level * 0.6F;
    }
    MobEffectInstance third = player.getEffect(BlockEffectModMobEffects.THIRD_PERSON);
    if (third != null) {
      int level = Mth.clamp(third.getAmplifier() + 1, 1, 254);
      return 4.0F + level * 1.2F;
    }
    return -1.0F;
  }

  /**
   * Lowest priority, so this runs after other handlers of the same event; with a screen open the
   * camera is neither forced nor restored.
   */
  @SubscribeEvent(priority = EventPriority.LOWEST)
  public static void onClientTickPost(ClientTickEvent.Post event) {
    bootstrap();
    Minecraft mc = Minecraft.getInstance();
    LocalPlayer player = mc.player;
    if (player == null || mc.screen != null) {
      return;
    }
    Options options = mc.options;
    MobEffectInstance fifth = player.getEffect(BlockEffectModMobEffects.FIFTH_PERSON);
    MobEffectInstance third = player.getEffect(BlockEffectModMobEffects.THIRD_PERSON);
    if (fifth != null) {
      // Saving before switching keeps the player's own camera type rather than the forced one.
      ensureSaved(player, options);
      if (options.getCameraType() != CameraType.THIRD_PERSON_FRONT) {
        options.setCameraType(CameraType.THIRD_PERSON_FRONT);
      }
      return;
    }
    if (third != null) {
      ensureSaved(player, options);
      if (options.getCameraType() != CameraType.THIRD_PERSON_BACK) {
        options.setCameraType(CameraType.THIRD_PERSON_BACK);
      }
      return;
    }
    // Neither effect: the client posts no removal or expiry, so the saved camera comes back here.
    restoreCamera(player, options);
  }

  @SubscribeEvent
  public static void onEffectRemoved(MobEffectEvent.Remove event) {
    if (!(event.getEntity() instanceof LocalPlayer player) || event.getEffectInstance() == null) {
      return;
    }
    // Restores immediately even if the other camera effect remains; the next tick then saves the
    // restored type again and forces the camera back.
    if (event.getEffectInstance().getEffect().is(BlockEffectModMobEffects.THIRD_PERSON)
        || event.getEffectInstance().getEffect().is(BlockEffectModMobEffects.FIFTH_PERSON)) {
      restoreCamera(player, Minecraft.getInstance().options);
    }
  }

  @SubscribeEvent
  public static void onEffectExpired(MobEffectEvent.Expired event) {
    if (!(event.getEntity() instanceof LocalPlayer player) || event.getEffectInstance() == null) {
      return;
    }
    if (event.getEffectInstance().getEffect().is(BlockEffectModMobEffects.THIRD_PERSON)
        || event.getEffectInstance().getEffect().is(BlockEffectModMobEffects.FIFTH_PERSON)) {
      // Restores only once neither camera effect is left on the player.
      if (!player.hasEffect(BlockEffectModMobEffects.THIRD_PERSON)
          && !player.hasEffect(BlockEffectModMobEffects.FIFTH_PERSON)) {
        restoreCamera(player, Minecraft.getInstance().options);
      }
    }
  }

  private static void ensureSaved(LocalPlayer player, Options options) {
    CompoundTag root = player.getPersistentData();
    // An existing saved entry is never overwritten, so switching between the two effects keeps the
    // first saved camera type.
    if (root.contains(TAG)) {
      return;
    }
    CompoundTag tag = new CompoundTag();
    CameraType current = options.getCameraType();
    tag.putString(SAVED_TYPE, current.name());
    tag.putInt(SAVED_ORDINAL, current.ordinal());
    root.put(TAG, tag);
  }

  private static void restoreCamera(LocalPlayer player, Options options) {
    CompoundTag root = player.getPersistentData();
    if (!root.contains(TAG)) {
      return;
    }
    CompoundTag tag = NbtCompat.getCompound(root, TAG);
    CameraType restored = null;
    // The ordinal is tried first, with -1 as the default and a range check; the stored name is the
    // fallback, so an out-of-range ordinal such as 7 falls through to the name.
    if (tag.contains(SAVED_ORDINAL)) {
      int ordinal = NbtCompat.getInt(tag, SAVED_ORDINAL, -1);
      CameraType[] values = CameraType.values();
      if (ordinal >= 0 && ordinal < values.length) {
        restored = values[ordinal];
      }
    }
    if (restored == null && tag.contains(SAVED_TYPE)) {
      try {
        restored = CameraType.valueOf(NbtCompat.getString(tag, SAVED_TYPE, ""));
      } catch (IllegalArgumentException ignored) {
        // Unknown saved camera type: leave the current camera as it is.
      }
    }
    if (restored != null) {
      options.setCameraType(restored);
    }
    // The entry is removed whether or not a type was restored, so restoring happens once and a
    // later effect saves afresh.
    root.remove(TAG);
  }
}
