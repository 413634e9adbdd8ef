/*
 * Lists the carried crate kinds, each pairing a horizontal movement multiplier for carrying with a
 * throw speed; byName matches case-insensitively and falls back to STANDARD.
 */
package net.pelvalin.content.woodcrate;

public enum WoodCrateKind {
	STANDARD(0.62D, 1.0D),
	LIGHT(0.88D, 1.65D);

	private final double moveScale;
	private final double throwSpeed;

	WoodCrateKind(double moveScale, double throwSpeed) {
		this.moveScale = moveScale;
		this.throwSpeed = throwSpeed;
	}

	public double moveScale() {
		return this.moveScale;
	}

	public double throwSpeed() {
		return this.throwSpeed;
	}

	public static WoodCrateKind byName(String name) {
		for (WoodCrateKind kind : values()) {
			if (kind.name().equalsIgnoreCase(name)) {
				return kind;
			}
		}
		return STANDARD;
	}
}
