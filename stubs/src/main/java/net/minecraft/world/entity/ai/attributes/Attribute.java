// Part of the stand-in host: stands in for the game's entity attribute (default value and range).
// It is its own holder, so it can be passed where a holder of an attribute is expected.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attribute implements Holder<Attribute> {
    private final String descriptionId;
    private final double defaultValue;
    private final double minValue;
    private final double maxValue;

    public Attribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Attribute value() {
        return this;
    }

    public String getDescriptionId() { return descriptionId; }
    public double getDefaultValue() { return defaultValue; }

    public double sanitizeValue(double value) {
        if (Double.isNaN(value)) return minValue;
        return Math.max(minValue, Math.min(maxValue, value));
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}
