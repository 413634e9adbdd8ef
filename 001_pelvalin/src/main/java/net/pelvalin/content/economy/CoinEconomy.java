/*
 * Discounts coin prices by the player's coin-saver tier and deducts them from the player's
 * balance, marking the variables for sync only when a spend succeeds.
 */
package net.pelvalin.content.economy;

import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.platform.BlockEffectPlatform;
import net.minecraft.world.entity.player.Player;

public final class CoinEconomy {
	/**
	 * Discount per tier, where tier 0 saves nothing; e.g. tier 3 turns a base cost of 40 into 36.
	 */
	private static final double[] COIN_SAVER_RATE = {0.0, 0.05, 0.075, 0.1, 0.125, 0.15};

	private CoinEconomy() {}

	private static int clampTier(int tier) {
		return Math.max(0, Math.min(5, tier));
	}

	public static double getCoinSaverRate(int tier) {
		return COIN_SAVER_RATE[clampTier(tier)];
	}

	public static double getEffectiveCoinCost(BlockEffectModVariables.PlayerVariables vars, double baseCost) {
		double cost = Math.max(0.0d, baseCost);
		double saveRate = getCoinSaverRate((int) vars.perkCoinSaverTier);
		return cost * (1.0d - saveRate);
	}

	public static boolean trySpendCoins(Player player, double baseCost) {
		BlockEffectModVariables.PlayerVariables vars = BlockEffectPlatform.playerVariables(player);
		double effectiveCost = getEffectiveCoinCost(vars, baseCost);
		// The small tolerance lets a balance that equals the cost, up to floating-point rounding,
		// still pay.
		if (vars.money + 1e-9d < effectiveCost) {
			return false;
		}
		// Clamped at zero because the tolerance can leave a tiny negative remainder.
		vars.money = Math.max(0.0d, vars.money - effectiveCost);
		vars.markSyncDirty();
		return true;
	}
}
