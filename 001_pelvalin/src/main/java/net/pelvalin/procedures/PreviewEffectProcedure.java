/*
 * Keeps all anchor state in one compound under the entity's persistent data. storeAnchor fills the
 * compound and marks it set, and returnToAnchor consumes it on the server side. The return also
 * starts a countdown that tickGrace lowers by one per call and hasGrace tests. The accessors read
 * stored values with zero defaults, and clearState drops the whole compound at once.
 */
package net.pelvalin.procedures;

import net.pelvalin.util.NbtCompat;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * Preview: stores an anchor at the caster's position and facing; when returning, the caster is
 * placed just in front of that anchor, facing the stored direction, and gets a short grace period.
 */
public final class PreviewEffectProcedure {
	/**
	 * Key of the compound; the short keys below are child keys inside it, not top-level
	 * persistent-data keys.
	 */
	public static final String TAG = "be_preview";
	private static final String X = "x";
	private static final String Y = "y";
	private static final String Z = "z";
	private static final String YAW = "yaw";
	private static final String PITCH = "pitch";
	private static final String SET = "set";
	private static final String GRACE = "grace";
	/**
	 * Countdown length set on return; since tickGrace removes one per call, 100 calls bring it to
	 * zero.
	 */
	public static final int GRACE_TICKS = 100;
	private PreviewEffectProcedure() {}
	/**
	 * Overwrites any earlier anchor. The compound is put back explicitly, so the write holds
	 * whether or not the read returned the stored instance.
	 */
	public static void storeAnchor(net.minecraft.world.entity.LivingEntity entity) {
		CompoundTag tag = NbtCompat.getCompound(entity.getPersistentData(), TAG);
		net.minecraft.world.phys.Vec3 pos = entity.position();
		tag.putDouble(X, pos.x);
		tag.putDouble(Y, pos.y);
		tag.putDouble(Z, pos.z);
		tag.putFloat(YAW, entity.getYRot());
		tag.putFloat(PITCH, entity.getXRot());
		tag.putBoolean(SET, true);
		entity.getPersistentData().put(TAG, tag);
	}
	/**
	 * True while the counter is positive; a missing counter reads as 0.
	 */
	public static boolean hasGrace(Player player) {
		CompoundTag tag = NbtCompat.getCompound(player.getPersistentData(), TAG);
		return NbtCompat.getInt(tag, GRACE, 0) > 0;
	}
	/**
	 * The counter stops at zero and is written back only when it was positive.
	 */
	public static void tickGrace(Player player) {
		CompoundTag tag = NbtCompat.getCompound(player.getPersistentData(), TAG);
		int grace = NbtCompat.getInt(tag, GRACE, 0);
		if (grace > 0) {
			tag.putInt(GRACE, grace - 1);
			player.getPersistentData().put(TAG, tag);
		}
	}
	/**
	 * Does nothing on the client or when no anchor is marked set; otherwise it uses up the anchor.
	 */
	public static void returnToAnchor(net.minecraft.world.entity.LivingEntity entity) {
		if (entity.level().isClientSide())
			return;
		CompoundTag tag = NbtCompat.getCompound(entity.getPersistentData(), TAG);
		if (!NbtCompat.getBoolean(tag, SET, false))
			return;
		double x = NbtCompat.getDouble(tag, X, 0.0);
		double y = NbtCompat.getDouble(tag, Y, 0.0);
		double z = NbtCompat.getDouble(tag, Z, 0.0);
		float yaw = NbtCompat.getFloat(tag, YAW, 0f);
		float pitch = NbtCompat.getFloat(tag, PITCH, 0f);
		// The offset steps 0.75 along the stored facing, (-sin yaw, cos yaw); yaw 0 gives (x, z +
		// 0.75) and yaw 90 gives (x - 0.75, z), and the height is kept.
		double rad = Math.toRadians(yaw);
		double nx = x - Math.sin(rad) * 0.75;
		double nz = z + Math.cos(rad) * 0.75;
		entity.teleportTo(nx, y, nz);
		entity.setYRot(yaw);
		entity.setYHeadRot(yaw);
		entity.setXRot(pitch);
		// Velocity and fall distance are cleared so the entity does not keep momentum or fall
		// damage from before the move.
		entity.setDeltaMovement(net.minecraft.world.phys.Vec3.ZERO);
		entity.fallDistance = 0;
		// Players are also moved through their connection so the client's position and rotation
		// match the server's.
		if (entity instanceof net.minecraft.server.level.ServerPlayer sp) {
			sp.connection.teleport(nx, y, nz, yaw, pitch);
		}
		// Starting the grace and clearing SET makes a second call a no-op until a new anchor is
		// stored.
		tag.putInt(GRACE, GRACE_TICKS);
		tag.putBoolean(SET, false);
		entity.getPersistentData().put(TAG, tag);
	}
	/**
	 * Removes the anchor and the grace counter together.
	 */
	public static void clearState(net.minecraft.world.entity.LivingEntity entity) {
		entity.getPersistentData().remove(TAG);
	}
	public static boolean hasAnchor(net.minecraft.world.entity.LivingEntity entity) {
		CompoundTag tag = NbtCompat.getCompound(entity.getPersistentData(), TAG);
		return NbtCompat.getBoolean(tag, SET, false);
	}
	/**
	 * Does not check SET: after a return the old coordinates are still stored, and with no
	 * compound the result is (0, 0, 0), so callers should test hasAnchor first.
	 */
	public static net.minecraft.world.phys.Vec3 anchorPos(net.minecraft.world.entity.LivingEntity entity) {
		CompoundTag tag = NbtCompat.getCompound(entity.getPersistentData(), TAG);
		return new net.minecraft.world.phys.Vec3(NbtCompat.getDouble(tag, X, 0.0), NbtCompat.getDouble(tag, Y, 0.0), NbtCompat.getDouble(tag, Z, 0.0));
	}
	public static float anchorYaw(net.minecraft.world.entity.LivingEntity entity) {
		CompoundTag tag = NbtCompat.getCompound(entity.getPersistentData(), TAG);
		return NbtCompat.getFloat(tag, YAW, 0f);
	}
	public static float anchorPitch(net.minecraft.world.entity.LivingEntity entity) {
		CompoundTag tag = NbtCompat.getCompound(entity.getPersistentData(), TAG);
		return NbtCompat.getFloat(tag, PITCH, 0f);
	}
}
