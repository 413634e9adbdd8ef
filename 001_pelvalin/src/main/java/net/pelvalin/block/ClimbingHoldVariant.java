/*
 * Eight climbing hold variants, each stored under a lowercase name for block state serialization.
 * random picks one with equal odds, and byName maps a stored name back to its variant, falling
 * back to HOLD_0 for unknown names or null.
 */
package net.pelvalin.block;

import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

public enum ClimbingHoldVariant implements StringRepresentable {
    HOLD_0("hold_0"),
    HOLD_1("hold_1"),
    HOLD_2("hold_2"),
    HOLD_3("hold_3"),
    HOLD_4("hold_4"),
    HOLD_5("hold_5"),
    HOLD_6("hold_6"),
    HOLD_7("hold_7");

    private final String name;

    ClimbingHoldVariant(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return this.name;
    }

    /**
     * nextInt(values.length) yields 0 to 7, so each of the eight variants has a one-in-eight
     * chance.
     */
    public static ClimbingHoldVariant random(RandomSource random) {
        ClimbingHoldVariant[] values = values();
        return values[random.nextInt(values.length)];
    }

    public static ClimbingHoldVariant byName(String name) {
        for (ClimbingHoldVariant variant : values()) {
            if (variant.name.equals(name)) {
                return variant;
            }
        }
        return HOLD_0;
    }
}
