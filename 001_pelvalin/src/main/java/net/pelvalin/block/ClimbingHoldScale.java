/*
 * Size multipliers for hold shapes: THIN shrinks to 0.62, LARGE grows to 1.38, and NORMAL keeps
 * the size.
 */
package net.pelvalin.block;

/** Kiipeilyotteen kokokerroin. */
public enum ClimbingHoldScale {
    NORMAL(1.0),
    THIN(0.62),
    LARGE(1.38);

    private final double factor;

    ClimbingHoldScale(double factor) {
        this.factor = factor;
    }

    public double factor() {
        return this.factor;
    }
}
