package net.pelvalin.content.balloon;

/**
 * Balloon colours from weakest to strongest. name() in lower case gives the discovery id
 * ("tool/balloon_red").
 */
public enum BalloonTier {
	RED(32, 0.12, 12.0F, 40),
	ORANGE(48, 0.14, 18.0F, 35),
	YELLOW(64, 0.16, 24.0F, 30),
	GREEN(96, 0.18, 32.0F, 25),
	BLUE(128, 0.20, 48.0F, 20),
	PURPLE(192, 0.24, 64.0F, 15);

	/** Damage at which the balloon pops; also the item's max damage. */
	public final int maxDurability;
	/** Upward speed, in blocks per tick, the balloon holds its carrier at. */
	public final double liftSpeed;
	/** Blocks climbed in one lift before the balloon pops. */
	public final float maxClimbBlocks;
	/** Idle ticks between restoring one durability point. */
	public final int ticksPerRestore;

	BalloonTier(int maxDurability, double liftSpeed, float maxClimbBlocks, int ticksPerRestore) {
		this.maxDurability = maxDurability;
		this.liftSpeed = liftSpeed;
		this.maxClimbBlocks = maxClimbBlocks;
		this.ticksPerRestore = ticksPerRestore;
	}

	/** Wear per block climbed, so a full climb uses the whole durability. */
	public float damagePerBlock() {
		return maxDurability / maxClimbBlocks;
	}
}
