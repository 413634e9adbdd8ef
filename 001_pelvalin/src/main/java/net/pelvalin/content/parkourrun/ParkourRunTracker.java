/*
 * Tracks a player's parkour run in their persistent data, using keys prefixed "be_parkour_run_"
 * for the active flag, start game tick, fall count, money at start, entry position, board position
 * and cheated flag. A run begins through startRun or beginRunAfterPayment, which first charge the
 * entry price and then write these keys. tick, called per player, flags creative, spectator or
 * flying players as cheating and otherwise shows the timer on the action bar. tryComplete, reached
 * from finish zones, checks that the course matches, submits time, falls and coins to a
 * leaderboard, and clears every key. Coins are measured as the rise in money since the start, not
 * counted separately.
 */
package net.pelvalin.content.parkourrun;

import net.pelvalin.block.entity.FinishZoneBlockEntity;
import net.pelvalin.block.entity.LeaderboardBlockEntity;
import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.content.discovery.DiscoveryLogic;
import net.pelvalin.init.BlockEffectGameRules;
import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

/** Idő, esések, érmék számolása aktív parkúr belépés alatt. */
public final class ParkourRunTracker {
	private static final String ROOT = "be_parkour_run";

	private ParkourRunTracker() {
	}

	/**
	 * Ellenőrzés csak — nem von le az árból, nem indít futást.
	 */
	public static boolean canPayEntry(ServerPlayer player, WorldEntryBlockEntity entry) {
		// Passing charge=false means only the balance is checked and nothing is deducted.
		if (entry == null) return false;
		return tryPayEntry(player, entry, false);
	}

	/**
	 * Indítás előtt: fizetés, majd futás bekapcsolása.
	 */
	public static boolean beginRunAfterPayment(ServerPlayer player, WorldEntryBlockEntity entry) {
		// This variant refuses while a run is already active, so the price cannot be charged
		// twice, and it fails without a message. startRun skips the active check, so it overwrites
		// the keys of a running run and restarts it.
		if (entry == null || isCheating(player) || isActive(player)) {
			return false;
		}
		if (!tryPayEntry(player, entry, true)) {
			return false;
		}
		return activateRun(player, entry);
	}

	/** Fizetés + run indítás egy lépésben; sikertelen fizetésnél üzenetet küld. */
	public static boolean startRun(ServerPlayer player, WorldEntryBlockEntity entry) {
		if (entry == null || isCheating(player)) {
			return false;
		}
		if (!tryPayEntry(player, entry, true)) {
			player.sendSystemMessage(Component.translatable("message.block_effect.world_entry.cannot_pay"));
			return false;
		}
		return activateRun(player, entry);
	}

	private static boolean activateRun(ServerPlayer player, WorldEntryBlockEntity entry) {
		// Every run key is rewritten here. The board key is removed when the entry has no board,
		// so a previous run's board cannot reach the fallback in tryComplete.
		CompoundTag tag = player.getPersistentData();
		tag.putBoolean(ROOT + "_active", true);
		tag.putLong(ROOT + "_start", player.level().getGameTime());
		tag.putInt(ROOT + "_falls", 0);
		BlockEffectModVariables.PlayerVariables vars = BlockEffectModVariables.get(player);
		// This money snapshot is the baseline that tryComplete subtracts to get the coins
		// collected.
		tag.putDouble(ROOT + "_coins_start", vars.money);
		tag.putLong(ROOT + "_entry", entry.getBlockPos().asLong());
		BlockPos board = entry.getLeaderboardPos();
		if (board != null) {
			tag.putLong(ROOT + "_board", board.asLong());
		} else {
			tag.remove(ROOT + "_board");
		}
		tag.putBoolean(ROOT + "_cheated", false);
		player.sendSystemMessage(Component.translatable("message.block_effect.parkour_run.started", entry.getWorldName()));
		DiscoveryLogic.discoverParkourArea(player, entry);
		return true;
	}

	public static void recordFall(Player player) {
		// A fall outside an active run is ignored.
		if (!isActive(player)) {
			return;
		}
		player.getPersistentData().putInt(ROOT + "_falls", getFalls(player) + 1);
	}

	/** Jelenleg nincs hatása; az érmék a PlayerVariables.money különbségéből számolódnak. */
	public static void onCoinCollected(ServerPlayer player, int amount) {
		if (!isActive(player) || amount <= 0) {
			return;
		}
		// Jelenleg nem használjuk — coins_start vs jelenlegi money diff.
	}

	public static void tick(ServerPlayer player) {
		if (!isActive(player)) {
			return;
		}
		// A cheating player loses the HUD for as long as the condition lasts. The cheated flag
		// stays set after that, and only clearRun removes it.
		if (isCheating(player)) {
			markCheated(player);
			return;
		}
		if (shouldShowHud(player)) {
			long ticks = player.level().getGameTime() - getStartTick(player);
			player.displayClientMessage(buildHudMessage(ticks, getFalls(player)), true);
		} else if (shouldShowFallsOnly(player)) {
			player.displayClientMessage(buildFallsOnlyMessage(getFalls(player)), true);
		}
	}

	/**
	 * The order matters: a cheated run ends with a message, a missing entry block ends the run
	 * silently, and a wrong finish keeps the run active so the player can still reach the correct
	 * one.
	 */
	public static void tryComplete(ServerPlayer player, FinishZoneBlockEntity finish) {
		if (!isActive(player)) {
			return;
		}
		if (isCheated(player)) {
			player.sendSystemMessage(Component.translatable("message.block_effect.parkour_run.cheated_no_score"));
			clearRun(player);
			return;
		}

		// The 0L default decodes to position (0,0,0); when no world entry is found there, the run
		// is simply cleared.
		long entryLong = player.getPersistentData().getLongOr(ROOT + "_entry", 0L);
		BlockPos entryPos = BlockPos.of(entryLong);
		Level level = player.level();
		if (!(level.getBlockEntity(entryPos) instanceof WorldEntryBlockEntity entry)) {
			clearRun(player);
			return;
		}

		BlockPos finishPos = finish.getBlockPos();
		BlockPos linkedFinish = entry.getFinishZonePos();
		// Either side's link can reject the finish. A side with no link (null) accepts any
		// partner.
		if (linkedFinish != null && !linkedFinish.equals(finishPos)) {
			player.sendSystemMessage(Component.translatable("message.block_effect.parkour_run.wrong_course"));
			return;
		}
		if (finish.getWorldEntryPos() != null && !finish.getWorldEntryPos().equals(entryPos)) {
			player.sendSystemMessage(Component.translatable("message.block_effect.parkour_run.wrong_course"));
			return;
		}

		long elapsed = level.getGameTime() - getStartTick(player);
		var vars = BlockEffectModVariables.get(player);
		// Example: a start of 120.0 and a current 137.6 give round(17.6) = 18. Money that drops,
		// for example from spending, gives 0 through Math.max.
		int coinsCollected = Math.max(0, (int) Math.round(vars.money - getCoinsStart(player)));
		int falls = getFalls(player);

		// The completion is recorded on the entry even when no leaderboard is found later.
		entry.recordCompletion(elapsed);
		// The board is looked up in this order: the entry's link, then the board stored at run
		// start, then the nearest leaderboard within 64 of the entry. That last search scans 129³
		// = 2,146,689 positions, and it also runs when the linked position no longer holds a
		// leaderboard.
		BlockPos boardPos = entry.getLeaderboardPos();
		if (boardPos == null) {
			boardPos = getLinkedBoardPos(player);
		}
		if (boardPos == null || !ParkourRunLinkHelper.isLeaderboard(level, boardPos)) {
			boardPos = ParkourRunLinkHelper.findNearestLeaderboard(level, entryPos, 64);
		}
		if (boardPos != null && level.getBlockEntity(boardPos) instanceof LeaderboardBlockEntity board) {
			board.submitScore(player.getGameProfile().getName(), falls, elapsed, coinsCollected);
			level.sendBlockUpdated(boardPos, level.getBlockState(boardPos), level.getBlockState(boardPos), 3);
		}

		player.sendSystemMessage(Component.translatable("message.block_effect.parkour_run.finished",
				formatTime(elapsed), falls, coinsCollected));
		ZoneFeedbackEffects.playFinish(player);
		clearRun(player);
	}

	/**
	 * A NONE type or a non-positive amount is always free. KEY always passes and nothing is
	 * charged here. A charge marks the variables for sync so the client sees the new balance.
	 */
	private static boolean tryPayEntry(ServerPlayer player, WorldEntryBlockEntity entry, boolean charge) {
		EntryPriceType type = entry.getPriceType();
		int amount = entry.getPriceAmount();
		if (type == EntryPriceType.NONE || amount <= 0) {
			return true;
		}
		BlockEffectModVariables.PlayerVariables vars = BlockEffectModVariables.get(player);
		return switch (type) {
			case COINS -> {
				// Example: money 4.5 against a price of 5 fails, and nothing is deducted.
				if (vars.money < amount) yield false;
				if (charge) {
					vars.money -= amount;
					vars.markSyncDirty();
				}
				yield true;
			}
			case LIVES -> {
				if (vars.lives < amount) yield false;
				if (charge) {
					vars.lives -= amount;
					vars.markSyncDirty();
				}
				yield true;
			}
			case KEY -> true;
			case NONE -> true;
		};
	}

	private static boolean shouldShowHud(ServerPlayer player) {
		// Odd ticks are skipped, so the HUD refreshes every other tick. On even ticks exactly one
		// of the two helpers is true: with the game rule off the full HUD shows; with it on the
		// full HUD shows on the ground and the falls-only line shows in the air.
		if ((player.tickCount & 1) != 0) {
			return false;
		}
		ServerLevel level = player.level();
		return !BlockEffectGameRules.getHideTimerWhileJumping(level.getGameRules()) || player.onGround();
	}

	private static boolean shouldShowFallsOnly(ServerPlayer player) {
		if ((player.tickCount & 1) != 0) {
			return false;
		}
		ServerLevel level = player.level();
		return BlockEffectGameRules.getHideTimerWhileJumping(level.getGameRules()) && !player.onGround();
	}

	/**
	 * The flying ability counts for any player; the game-mode test applies only to server players.
	 */
	private static boolean isCheating(Player player) {
		if (player instanceof ServerPlayer sp) {
			var mode = sp.gameMode.getGameModeForPlayer();
			if (mode == GameType.CREATIVE
					|| mode == GameType.SPECTATOR) {
				return true;
			}
		}
		return player.getAbilities().flying;
	}

	private static void markCheated(ServerPlayer player) {
		// The flag check makes the cheat message appear once per run, not on every tick.
		if (!player.getPersistentData().getBooleanOr(ROOT + "_cheated", false)) {
			player.getPersistentData().putBoolean(ROOT + "_cheated", true);
			player.sendSystemMessage(Component.translatable("message.block_effect.parkour_run.cheated"));
		}
	}

	public static boolean isCheated(Player player) {
		return player.getPersistentData().getBooleanOr(ROOT + "_cheated", false);
	}

	public static boolean isActive(Player player) {
		return player.getPersistentData().getBooleanOr(ROOT + "_active", false);
	}

	/**
	 * Removes all seven keys that activateRun writes, so isActive is false afterwards.
	 */
	private static void clearRun(Player player) {
		CompoundTag tag = player.getPersistentData();
		tag.remove(ROOT + "_active");
		tag.remove(ROOT + "_start");
		tag.remove(ROOT + "_falls");
		tag.remove(ROOT + "_coins_start");
		tag.remove(ROOT + "_entry");
		tag.remove(ROOT + "_board");
		tag.remove(ROOT + "_cheated");
	}

	private static long getStartTick(Player player) {
		return player.getPersistentData().getLongOr(ROOT + "_start", 0L);
	}

	private static int getFalls(Player player) {
		return player.getPersistentData().getIntOr(ROOT + "_falls", 0);
	}

	private static double getCoinsStart(Player player) {
		return player.getPersistentData().getDoubleOr(ROOT + "_coins_start", 0.0);
	}

	private static BlockPos getLinkedBoardPos(Player player) {
		// The contains test comes first because the 0L default would otherwise decode to a real
		// position.
		if (!player.getPersistentData().contains(ROOT + "_board")) {
			return null;
		}
		return BlockPos.of(player.getPersistentData().getLongOr(ROOT + "_board", 0L));
	}

	/**
	 * The conversion assumes 50 ms per tick. Example: 1234 ticks become 61,700 ms, which formats
	 * as "1:01.70"; formatTimeHud shows the same value as "1:01.7".
	 */
	public static String formatTime(long ticks) {
		long totalMs = ticks * 50L;
		long minutes = totalMs / 60000L;
		long seconds = (totalMs % 60000L) / 1000L;
		long centis = (totalMs % 1000L) / 10L;
		return String.format("%d:%02d.%02d", minutes, seconds, centis);
	}

	public static String formatTimeHud(long ticks) {
		long totalMs = ticks * 50L;
		long minutes = totalMs / 60000L;
		long seconds = (totalMs % 60000L) / 1000L;
		long decis = (totalMs % 1000L) / 100L;
		return String.format("%d:%02d.%d", minutes, seconds, decis);
	}

	/**
	 * The action-bar line shows a timer icon, the HUD time, a separator and the fall count.
	 */
	public static Component buildHudMessage(long ticks, int falls) {
		return Component.empty()
				.append(Component.literal("⏱ ").withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD))
				.append(Component.literal(formatTimeHud(ticks)).withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD))
				.append(Component.literal(" │ ").withStyle(ChatFormatting.DARK_GRAY))
				.append(Component.literal("✦ ").withStyle(ChatFormatting.RED))
				.append(Component.literal(String.valueOf(falls)).withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD));
	}

	private static Component buildFallsOnlyMessage(int falls) {
		return Component.empty()
				.append(Component.literal("✦ ").withStyle(ChatFormatting.RED))
				.append(Component.literal(String.valueOf(falls)).withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD))
				.append(Component.literal(" ").withStyle(ChatFormatting.GRAY))
				.append(Component.translatable("message.block_effect.parkour_run.fails_label").withStyle(ChatFormatting.GRAY));
	}
}
