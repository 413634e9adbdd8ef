package net.pelvalin.procedures;

import net.pelvalin.util.NbtCompat;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

/**
 * Rewind: the first tick of the effect records where the entity stands and where it looks;
 * RewindEffectExpiresProcedure sends it back there when the effect ends.
 */
public class RewindOnEffectActiveTickProcedure {
	/**
	 * Key of the sub-compound in the entity's persistent data, read by RewindEffectExpires. It is
	 * separate from Preview's, so both can be stored at once.
	 */
	public static final String TAG = "be_rewind";
	private static final String X = "x";
	private static final String Y = "y";
	private static final String Z = "z";
	private static final String YAW = "yaw";
	private static final String PITCH = "pitch";
	private static final String SET = "set";

	/**
	 * Records the point once per application: while a point is stored, later ticks leave it
	 * alone. The amplifier does not change the behaviour. Server only.
	 */
	public static void execute(LivingEntity entity, int amplifier) {
		if (entity.level().isClientSide())
			return;
		CompoundTag tag = NbtCompat.getCompound(entity.getPersistentData(), TAG);
		if (NbtCompat.getBoolean(tag, SET, false))
			return;
		tag.putDouble(X, entity.getX());
		tag.putDouble(Y, entity.getY());
		tag.putDouble(Z, entity.getZ());
		tag.putFloat(YAW, entity.getYRot());
		tag.putFloat(PITCH, entity.getXRot());
		tag.putBoolean(SET, true);
		// Written back after editing, so the update holds whether getCompound returns a live or a
		// detached tag.
		entity.getPersistentData().put(TAG, tag);
	}

	/**
	 * Removes the stored point, so the next application records a new one.
	 */
	public static void clearRewindState(LivingEntity entity) {
		entity.getPersistentData().remove(TAG);
	}
}
