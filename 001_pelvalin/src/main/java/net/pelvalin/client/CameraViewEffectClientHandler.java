/*
 * Forces the camera perspective while the local player has one of two view effects, and puts the
 * player's own choice back when they end. After each client tick, the camera type is saved once
 * into the player's persistent data. The tick then holds third-person front for the fifth-person
 * effect or third-person back for the third-person effect, and fifth-person wins when both are
 * present. Removal, expiry and an effect-free tick read the saved type back and delete it.
 */
package net.pelvalin.client;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import java.util.function.Supplier;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class CameraViewEffectClientHandler {
	/**
	 * This compound is stored in the player's persistent data. Its presence marks a saved camera
	 * that is still waiting to be restored.
	 */
	private static final String TAG = "be_camera_view";
	private static final String SAVED_TYPE = "savedCameraType";
	private static final String SAVED_ORDINAL = "savedCameraOrdinal";
	/**
	 * When this is non-null, it replaces the effect-based calculation entirely, including the -1
	 * result.
	 */
	private static Supplier<Float> distanceProvider;

	/**
	 * Set by the NeoForge handler; when set, getMinimumCameraDistance asks it.
	 */
	public static void setDistanceProvider(Supplier<Float> provider) {
		distanceProvider = provider;
	}

	/**
	 * Returns true if the fifth-person effect is currently active on the local player.
	 */
	public static boolean isFifthPersonActive() {
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		return player != null && player.m_21023_(BlockEffectModMobEffects.FIFTH_PERSON.get());
	}

	/**
	 * Returns a positive minimum camera distance, scaled by the level of the active
	 * fifth-person or third-person effect. Returns -1 when neither effect is active.
	 */
	public static float getMinimumCameraDistance() {
		if (distanceProvider != null) {
			return distanceProvider.get();
		}
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		if (player == null) {
			return -1.0F;
		}

		MobEffectInstance fifthPerson = player.m_21124_(BlockEffectModMobEffects.FIFTH_PERSON.get());
		if (fifthPerson != null) {
			// Level is the instance's int value plus one, clamped to 1..254. A value of 0 gives 4
			// + 1 × 0.6 = 4.6 here; in the third-person branch, a value of 1 gives 4 + 2 × 1.2 =
			// 6.4.
			int level = Mth.m_14045_(fifthPerson.m_19564_() + 1, 1, 254);
			return 4.0F + level * 0.6F;
		}

		MobEffectInstance thirdPerson = player.m_21124_(BlockEffectModMobEffects.THIRD_PERSON.get());
		if (thirdPerson != null) {
			int level = Mth.m_14045_(thirdPerson.m_19564_() + 1, 1, 254);
			return 4.0F + level * 1.2F;
		}

		return -1.0F;
	}

	/**
	 * Lowest priority makes this run after the other handlers of the tick, so the camera type it
	 * sets is the one left standing.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onClientTickPost(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END) {
			return;
		}

		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if (player == null || mc.f_91080_ != null) {
			return;
		}

		Options options = mc.f_91066_;
		MobEffectInstance fifthPerson = player.m_21124_(BlockEffectModMobEffects.FIFTH_PERSON.get());
		MobEffectInstance thirdPerson = player.m_21124_(BlockEffectModMobEffects.THIRD_PERSON.get());

		if (fifthPerson != null) {
			// Only the first call stores anything, so the saved type is the one the player had
			// before either effect took over, even when one effect replaces the other.
			ensureSaved(player, options);
			if (options.m_92176_() != CameraType.THIRD_PERSON_FRONT) {
				options.m_92157_(CameraType.THIRD_PERSON_FRONT);
			}
			return;
		}

		if (thirdPerson != null) {
			ensureSaved(player, options);
			if (options.m_92176_() != CameraType.THIRD_PERSON_BACK) {
				options.m_92157_(CameraType.THIRD_PERSON_BACK);
			}
			return;
		}
		// Neither effect: the client posts no removal or expiry, so the saved camera comes back here.
		restoreCamera(player, options);
	}

	@SubscribeEvent
	public static void onEffectRemoved(MobEffectEvent.Remove event) {
		if (!(event.getEntity() instanceof LocalPlayer player)) {
			return;
		}
		if (event.getEffectInstance() == null) {
			return;
		}
		// Restores when either effect is removed, even if the other is still active; the next tick
		// then saves the restored type again and forces the camera back.
		if (event.getEffectInstance().m_19544_() == BlockEffectModMobEffects.THIRD_PERSON.get()
				|| event.getEffectInstance().m_19544_() == BlockEffectModMobEffects.FIFTH_PERSON.get()) {
			restoreCamera(player, Minecraft.m_91087_().f_91066_);
		}
	}

	@SubscribeEvent
	public static void onEffectExpired(MobEffectEvent.Expired event) {
		if (!(event.getEntity() instanceof LocalPlayer player)) {
			return;
		}
		if (event.getEffectInstance() == null) {
			return;
		}
		// Unlike removal, expiry restores only when neither effect remains on the player.
		if ((event.getEffectInstance().m_19544_() == BlockEffectModMobEffects.THIRD_PERSON.get()
				|| event.getEffectInstance().m_19544_() == BlockEffectModMobEffects.FIFTH_PERSON.get())
				&& !player.m_21023_(BlockEffectModMobEffects.THIRD_PERSON.get())
				&& !player.m_21023_(BlockEffectModMobEffects.FIFTH_PERSON.get())) {
			restoreCamera(player, Minecraft.m_91087_().f_91066_);
		}
	}

	private static void ensureSaved(LocalPlayer player, Options options) {
		CompoundTag root = player.getPersistentData();
		if (root.m_128441_(TAG)) {
			return;
		}

		CompoundTag tag = new CompoundTag();
		CameraType current = options.m_92176_();
		tag.m_128359_(SAVED_TYPE, current.name());
		tag.m_128405_(SAVED_ORDINAL, current.ordinal());
		root.m_128365_(TAG, tag);
	}

	private static void restoreCamera(LocalPlayer player, Options options) {
		CompoundTag root = player.getPersistentData();
		if (!root.m_128441_(TAG)) {
			return;
		}

		// The ordinal is tried first. The stored name is used only when the ordinal is missing or
		// out of range, such as -1.
		CompoundTag tag = root.m_128469_(TAG);
		CameraType restored = null;
		if (tag.m_128441_(SAVED_ORDINAL)) {
			int ordinal = tag.m_128451_(SAVED_ORDINAL);
			CameraType[] values = CameraType.values();
			if (ordinal >= 0 && ordinal < values.length) {
				restored = values[ordinal];
			}
		}
		if (restored == null && tag.m_128441_(SAVED_TYPE)) {
			try {
				restored = CameraType.valueOf(tag.m_128461_(SAVED_TYPE));
			} catch (IllegalArgumentException ignored) {
			}
		}
		if (restored != null) {
			options.m_92157_(restored);
		}
		// The tag is removed even when neither field resolved, so a bad save is dropped instead of
		// being retried every tick.
		root.m_128473_(TAG);
	}
}
