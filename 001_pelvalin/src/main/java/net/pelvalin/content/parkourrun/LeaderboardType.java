package net.pelvalin.content.parkourrun;

/** What a leaderboard ranks. */
public enum LeaderboardType {
	FALLS,
	TIME,
	COINS;

	/** The next type, wrapping from the last back to the first. */
	public static LeaderboardType cycle(LeaderboardType type) {
		LeaderboardType[] values = values();
		return values[(type.ordinal() + 1) % values.length];
	}
}
