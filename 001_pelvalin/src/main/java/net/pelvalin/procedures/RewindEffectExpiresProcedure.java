/*
 * Moves a living entity back to the exact position and rotation stored under its "be_rewind"
 * compound, only on the server and only when the compound is marked set. The departure point is
 * captured first so TeleportVisionHelper can mark both ends. The stored state is then cleared
 * through RewindOnEffectActiveTickProcedure.
 */
package net.pelvalin.procedures;

import net.pelvalin.content.TeleportVisionHelper;
import net.pelvalin.util.NbtCompat;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class RewindEffectExpiresProcedure {
	private static final String TAG = "be_rewind";
	private static final String X = "x";
	private static final String Y = "y";
	private static final String Z = "z";
	private static final String YAW = "yaw";
	private static final String PITCH = "pitch";
	private static final String SET = "set";

	public static void execute(Entity entity) {
		if (!(entity instanceof LivingEntity living)) return;
		if (living.level().isClientSide()) return;

		CompoundTag tag = NbtCompat.getCompound(living.getPersistentData(), TAG);
		// With no stored point the entity is left where it is.
		if (!NbtCompat.getBoolean(tag, SET, false)) return;

		double x = NbtCompat.getDouble(tag, X, 0.0);
		double y = NbtCompat.getDouble(tag, Y, 0.0);
		double z = NbtCompat.getDouble(tag, Z, 0.0);
		float yaw = NbtCompat.getFloat(tag, YAW, 0f);
		float pitch = NbtCompat.getFloat(tag, PITCH, 0f);

		// The departure point must be read before teleportTo overwrites the position.
		double fromX = living.getX();
		double fromY = living.getY();
		double fromZ = living.getZ();

		// Unlike the preview return, there is no offset; momentum and fall distance are reset, and
		// players are also moved through their connection.
		living.teleportTo(x, y, z);
		living.setYRot(yaw);
		living.setYHeadRot(yaw);
		living.setXRot(pitch);
		living.setDeltaMovement(Vec3.ZERO);
		living.fallDistance = 0;
		if (living instanceof ServerPlayer sp) {
			sp.connection.teleport(x, y, z, yaw, pitch);
		}

		// Visual feedback at departure and arrival.
		TeleportVisionHelper.aroundTeleport(living, fromX, fromY, fromZ, x, y, z, 26, 1);

		// Clearing comes last, after every stored value has been read.
		RewindOnEffectActiveTickProcedure.clearRewindState(living);
	}
}
