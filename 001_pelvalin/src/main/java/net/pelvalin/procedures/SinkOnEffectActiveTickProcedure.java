package net.pelvalin.procedures;

import net.pelvalin.util.EffectLevelScaling;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Sink: in water the player is pulled down instead of floating, harder at higher levels. Runs on
 * the client for the local player, whose motion is authoritative.
 */
public class SinkOnEffectActiveTickProcedure {
	/** Downward pull per call at level 1; each level adds the same again. */
	private static final double PULL_PER_LEVEL = 0.01;
	/** Highest pull per call, whatever the level. */
	private static final double MAX_PULL = 0.05;
	/** The pull stops adding once the player sinks this fast. */
	private static final double MAX_SINK_SPEED = -0.6;

	/** SinkClientHandler calls this once per client tick, at its end. */
	public static void execute(Player player, int amplifier) {
		if (!player.isInWater() || player.getAbilities().flying)
			return;
		Vec3 motion = player.getDeltaMovement();
		if (motion.y <= MAX_SINK_SPEED)
			return;
		int level = EffectLevelScaling.levelFromAmplifier(amplifier);
		double pull = Math.min(MAX_PULL, PULL_PER_LEVEL * level);
		player.setDeltaMovement(motion.x, Math.max(MAX_SINK_SPEED, motion.y - pull), motion.z);
	}
}
