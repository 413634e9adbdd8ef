package net.pelvalin.content;

/**
 * Values an effect block writes into its block entity when placed. The constant names read
 * DEFAULT_&lt;time in seconds&gt;_&lt;level&gt;.
 */
public final class PlaceProfile {
	public static final PlaceProfile DEFAULT_5_3 = new PlaceProfile(5, 3);
	public static final PlaceProfile DEFAULT_5_1 = new PlaceProfile(5, 1);
	public static final PlaceProfile DEFAULT_10_1 = new PlaceProfile(10, 1);

	public final double timeSeconds;
	public final double level;

	private PlaceProfile(double timeSeconds, double level) {
		this.timeSeconds = timeSeconds;
		this.level = level;
	}
}
