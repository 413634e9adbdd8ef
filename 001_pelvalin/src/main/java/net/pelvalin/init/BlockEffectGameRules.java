/*
 * Declares one boolean game rule and reads it. The key is built once, during class initialisation,
 * from the rule name, the PLAYER category and a default of false. bootstrap forces that
 * initialisation and checks the key, and getHideTimerWhileJumping turns a null rules object or a
 * null value into false.
 */
package net.pelvalin.init;

import net.minecraft.world.level.GameRules;

public final class BlockEffectGameRules {
	public static final GameRules.Key<GameRules.BooleanValue> HIDE_TIMER_WHILE_JUMPING =
			GameRules.m_46189_(
					"blockEffectHideTimerWhileJumping",
					GameRules.Category.PLAYER,
					GameRules.BooleanValue.m_46250_(false));

	private BlockEffectGameRules() {
	}

	public static void bootstrap() {
		if (HIDE_TIMER_WHILE_JUMPING == null)
			throw new IllegalStateException("blockEffectHideTimerWhileJumping gamerule failed to register");
	}

	public static boolean getHideTimerWhileJumping(GameRules rules) {
		if (rules == null)
			return false;
		GameRules.BooleanValue value = rules.m_46170_(HIDE_TIMER_WHILE_JUMPING);
		return value != null && value.m_46223_();
	}
}
