/*
 * Forwards four perk hooks to one swappable static handler. Without a replacement, a built-in
 * default ticks nothing, clamps lives and has no slide to cancel. setHandler installs a
 * replacement, and passing null restores the default.
 */
package net.pelvalin.platform;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Hook point for an optional perks module. Core hands off to these methods and the
 * perks module may install a concrete {@link Handler}. Without one, the no-op handler
 * keeps perk-dependent paths harmless.
 */
public final class PerkIntegration {

	private static final Handler NO_OP = new Handler() {
		@Override
		public boolean tickActivePerks(ServerPlayer player, BlockEffectModVariables.PlayerVariables vars) {
			return false;
		}

		@Override
		public void refreshMaxLivesFromTier(BlockEffectModVariables.PlayerVariables vars) {
			// Clamps maxLives to at least 1 and lives into 0..maxLives, so maxLives 0 with lives 3
			// becomes 1 and 1.
			vars.maxLives = Math.max(1.0D, vars.maxLives);
			vars.lives = Math.max(0.0D, Math.min(vars.lives, vars.maxLives));
		}

		@Override
		public void cancelSlideFromJump(Player player) {
		}

		@Override
		public boolean tryConsumeLife(Player player, BlockEffectModVariables.PlayerVariables vars) {
			// Clamp lives into range, then take one away.
			vars.lives = Math.max(0.0D, Math.min(vars.lives, vars.maxLives));
			// With maxLives 2 and lives 5 this yields 1. At 0 lives it stays 0 but still returns
			// true.
			vars.lives = Math.max(0.0D, vars.lives - 1.0D);
			return true;
		}
	};

	/**
	 * Never null, since setHandler swaps null for the default.
	 */
	private static Handler handler = NO_OP;

	private PerkIntegration() {
	}

	public static void setHandler(Handler newHandler) {
		handler = newHandler == null ? NO_OP : newHandler;
	}

	public static boolean tickActivePerks(ServerPlayer player, BlockEffectModVariables.PlayerVariables vars) {
		// The returned flag comes straight from the installed handler, and the default gives
		// false.
		return handler.tickActivePerks(player, vars);
	}

	public static void refreshMaxLivesFromTier(BlockEffectModVariables.PlayerVariables vars) {
		handler.refreshMaxLivesFromTier(vars);
	}

	public static void cancelSlideFromJump(Player player) {
		handler.cancelSlideFromJump(player);
	}

	public static boolean tryConsumeLife(Player player, BlockEffectModVariables.PlayerVariables vars) {
		return handler.tryConsumeLife(player, vars);
	}

	public interface Handler {
		boolean tickActivePerks(ServerPlayer player, BlockEffectModVariables.PlayerVariables vars);

		void refreshMaxLivesFromTier(BlockEffectModVariables.PlayerVariables vars);

		void cancelSlideFromJump(Player player);

		boolean tryConsumeLife(Player player, BlockEffectModVariables.PlayerVariables vars);
	}
}
