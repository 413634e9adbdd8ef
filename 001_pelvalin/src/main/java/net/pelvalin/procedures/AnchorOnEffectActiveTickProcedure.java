/*
 * Per-tick logic for an anchor effect that tethers a player to the spot where the effect first
 * ticked. The first server tick stores that position under "be_anchor" in the player's persistent
 * data and returns. Later ticks pull the player back onto a sphere around the point when they
 * stray past a radius that grows with the amplifier. clearAnchorState drops the stored data, so
 * the next application anchors somewhere new.
 */
package net.pelvalin.procedures;

import net.pelvalin.util.NbtCompat;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class AnchorOnEffectActiveTickProcedure {

	private static final String TAG = "be_anchor";
	private static final String AX = "ax";
	private static final String AY = "ay";
	private static final String AZ = "az";
	private static final String SET = "set";

	public static void execute(LivingEntity entity, int amplifier) {
		// Only server-side players are tethered; clients and other living entities return without
		// doing anything.
		if (entity.level().isClientSide())
			return;
		if (!(entity instanceof Player player))
			return;

		CompoundTag anchor = NbtCompat.getCompound(player.getPersistentData(), TAG);
		// Recording the anchor takes the whole first tick, so the pull begins on the following
		// tick.
		if (!NbtCompat.getBoolean(anchor, SET, false)) {
			anchor.putDouble(AX, player.getX());
			anchor.putDouble(AY, player.getY());
			anchor.putDouble(AZ, player.getZ());
			anchor.putBoolean(SET, true);
			player.getPersistentData().put(TAG, anchor);
			return;
		}

		// level is amplifier + 1 clamped to 1..255, and the radius is 3 + 1.5 × level: amplifier 0
		// gives 4.5 blocks, amplifier 2 gives 7.5.
		int level = Mth.clamp(amplifier + 1, 1, 255);
		double maxDist = 3.0 + level * 1.5;

		double ax = NbtCompat.getDouble(anchor, AX, 0.0);
		double ay = NbtCompat.getDouble(anchor, AY, 0.0);
		double az = NbtCompat.getDouble(anchor, AZ, 0.0);
		Vec3 anchorPos = new Vec3(ax, ay, az);
		Vec3 pos = player.position();
		Vec3 delta = pos.subtract(anchorPos);
		// Squared lengths are compared to skip a square root; past this point delta is longer than
		// maxDist, so normalize never sees a zero vector.
		if (delta.lengthSqr() <= maxDist * maxDist)
			return;
		Vec3 clamped = anchorPos.add(delta.normalize().scale(maxDist));

		// The server-side move is also sent through the player's connection, and the velocity is
		// zeroed so the next tick starts from rest on the sphere's surface.
		player.teleportTo(clamped.x, clamped.y, clamped.z);
		if (player instanceof ServerPlayer serverPlayer) {
			serverPlayer.connection.teleport(clamped.x, clamped.y, clamped.z, player.getYRot(), player.getXRot());
		}
		player.setDeltaMovement(Vec3.ZERO);
	}

	/** Wyczyść stan kotwicy. */
	public static void clearAnchorState(LivingEntity entity) {
		// Usuń nie tylko „set”, ale całe dane, by po wygaśnięciu efektu
		// następna aplikacja ustawiła kotwicę w nowym miejscu.
		entity.getPersistentData().remove(TAG);
	}
}
