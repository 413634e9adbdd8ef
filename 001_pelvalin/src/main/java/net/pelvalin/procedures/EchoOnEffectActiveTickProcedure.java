/*
 * Makes a player's movement lag behind their real input while the effect is active, on the server
 * only. Each tick, the current strafe, forward, jump and sneak inputs are saved as a frame at the
 * front of a history list kept in the player's persistent data. Once the list holds delay frames,
 * the oldest one is applied to the player. clearEchoState deletes the stored history.
 */
package net.pelvalin.procedures;

import net.pelvalin.mixin.LivingEntityInputAccessor;
import net.pelvalin.mixin.LivingEntityJumpAccessor;
import net.pelvalin.util.EffectLevelScaling;
import net.pelvalin.util.NbtCompat;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class EchoOnEffectActiveTickProcedure {

	private static final String TAG = "be_echo";
	private static final String HISTORY = "history";
	private static final String XXA = "xxa";
	private static final String ZZA = "zza";
	private static final String JUMP = "jump";
	private static final String SHIFT = "shift";

	public static void execute(LivingEntity entity, int amplifier) {
		if (entity.level().isClientSide()) return;
		if (!(entity instanceof Player player)) return;

		// The amplifier sets how many ticks of delay there are.
		int delay = EffectLevelScaling.echoDelayTicks(amplifier);

		LivingEntityInputAccessor input = (LivingEntityInputAccessor) player;
		LivingEntityJumpAccessor jump = (LivingEntityJumpAccessor) player;

		CompoundTag root = player.getPersistentData();
		CompoundTag tag = NbtCompat.getCompound(root, TAG);

		// Real inputs are read before any overwrite so the history stores what the player pressed,
		// not the replayed values.
		float curXxa = input.getXxa();
		float curZza = input.getZza();
		boolean curJump = jump.getJumping();
		boolean curShift = player.isShiftKeyDown();

		ListTag history = NbtCompat.getList(tag, HISTORY);

		// Example with delay 3: ticks 1–3 find 0, 1 and 2 frames and replay nothing, and tick 4
		// replays the input from tick 1.
		CompoundTag echoed = history.size() >= delay
				? NbtCompat.getListCompound(history, history.size() - 1)
				: null;

		if (echoed != null && !echoed.isEmpty()) {
			input.setXxa(NbtCompat.getFloat(echoed, XXA, 0.0F));
			input.setZza(NbtCompat.getFloat(echoed, ZZA, 0.0F));
			jump.setJumping(NbtCompat.getBoolean(echoed, JUMP, false));
			player.setShiftKeyDown(NbtCompat.getBoolean(echoed, SHIFT, false));
		}

		// Pushing after the read keeps the frame just replayed as the oldest until it is trimmed.
		pushHistory(history, curXxa, curZza, curJump, curShift, delay);
		// Storing the list and compound back under their keys makes the next tick find them.
		tag.put(HISTORY, history);
		root.put(TAG, tag);
	}

	private static void pushHistory(ListTag history, float xxa, float zza,
			boolean jump, boolean shift, int maxSize) {
		CompoundTag frame = new CompoundTag();
		frame.putFloat(XXA, xxa);
		frame.putFloat(ZZA, zza);
		frame.putBoolean(JUMP, jump);
		frame.putBoolean(SHIFT, shift);
		history.add(0, frame);

		// Trimming from the end keeps at most maxSize frames, discarding the oldest first.
		while (history.size() > maxSize) {
			history.remove(history.size() - 1);
		}
	}

	public static void clearEchoState(LivingEntity entity) {
		entity.getPersistentData().remove(TAG);
	}
}
