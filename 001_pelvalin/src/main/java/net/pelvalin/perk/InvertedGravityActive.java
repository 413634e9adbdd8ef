/*
 * Reports whether a player has inverted gravity: the flipped-gravity effect wins, and otherwise a
 * positive stored duration in the player's variables counts.
 */
package net.pelvalin.perk;

import net.pelvalin.init.BlockEffectPerksModMobEffects;
import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.world.entity.player.Player;

/** True when inverted gravity is active (effect or remaining duration fallback). */
public final class InvertedGravityActive {

	private InvertedGravityActive() {
	}

	public static boolean isActive(Player player) {
		if (player == null) {
			return false;
		}
		if (player.hasEffect(BlockEffectPerksModMobEffects.FLIPPED_GRAVITY)) {
			return true;
		}
		BlockEffectModVariables.PlayerVariables vars = BlockEffectModVariables.get(player);
		// A fractional leftover such as 0.5 ticks still counts as active.
		return vars.invertedGravityDurationTicks > 0.0D;
	}
}
