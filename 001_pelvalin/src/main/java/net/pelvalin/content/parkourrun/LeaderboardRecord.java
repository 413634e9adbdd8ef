package net.pelvalin.content.parkourrun;

/** One leaderboard line: a player and the value scored (falls, ticks or coins). */
public record LeaderboardRecord(String playerName, long value) {
}
