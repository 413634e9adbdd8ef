package net.pelvalin.content.parkour;

/**
 * Fade of proximity blocks: invisible far away, solid up close. Distances are from the player to
 * the block centre; the result is an alpha from 0 to 1.
 */
public final class ProximityBlockLogic {
	private ProximityBlockLogic() {
	}

	/**
	 * Linear fade over the whole range: fully shown within one block, gone at the range. With range
	 * 4, a distance of 2.5 gives 0.5.
	 */
	public static float alphaForDistance(double dist, double viewRange) {
		return fade(dist, 1.0, viewRange);
	}

	/**
	 * Course borders stay faint: they only start to show within the last two thirds of the range
	 * and reach at most 0.6.
	 */
	public static float borderAlphaForDistance(double dist, double viewRange) {
		return 0.6F * fade(dist, 1.0, viewRange * 2.0 / 3.0);
	}

	private static float fade(double dist, double full, double none) {
		if (none <= full) {
			return dist <= full ? 1.0F : 0.0F;
		}
		double t = (none - dist) / (none - full);
		return (float) Math.max(0.0, Math.min(1.0, t));
	}
}
