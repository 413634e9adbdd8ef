package net.pelvalin.procedures;

import net.pelvalin.util.EffectLevelScaling;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Low drag: while airborne the player loses less horizontal speed to air friction, so jumps
 * carry further. Runs on the client for the local player, whose motion is authoritative.
 */
public class LowDragOnEffectActiveTickProcedure {
	/** Horizontal speed given back per tick at level 1, as a fraction (air friction takes 9%). */
	private static final double RESTORE_PER_LEVEL = 0.01;
	/** Most given back per tick, whatever the level; it stays below the 9% friction. */
	private static final double MAX_RESTORE = 0.06;
	/** Horizontal speed above which nothing is given back, so the boost cannot run away. */
	private static final double MAX_HORIZONTAL_SPEED = 1.0;

	/** LowDragClientHandler calls this once per client tick, at its end. */
	public static void execute(Player player, int amplifier) {
		if (player.onGround() || player.isInWater() || player.getAbilities().flying)
			return;
		Vec3 motion = player.getDeltaMovement();
		double horizontal = Math.sqrt(motion.x * motion.x + motion.z * motion.z);
		if (horizontal <= 0 || horizontal >= MAX_HORIZONTAL_SPEED)
			return;
		int level = EffectLevelScaling.levelFromAmplifier(amplifier);
		double restore = Math.min(MAX_RESTORE, RESTORE_PER_LEVEL * level);
		double factor = Math.min(1.0 + restore, MAX_HORIZONTAL_SPEED / horizontal);
		player.setDeltaMovement(motion.x * factor, motion.y, motion.z * factor);
	}
}
