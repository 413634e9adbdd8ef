// Part of the stand-in host: stands for NeoForge's ExtendedSlider, a slider between min and max with a step
// size, showing prefix + value + suffix. Subclasses react to changes in applyValue().
package net.neoforged.neoforge.client.gui.widget;

import java.math.BigDecimal;
import java.math.RoundingMode;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class ExtendedSlider extends AbstractWidget {
    protected Component prefix;
    protected Component suffix;
    protected double minValue;
    protected double maxValue;
    protected double stepSize;
    protected boolean drawString;
    private final int precision;
    /** Position on the slider, 0..1. */
    protected double value;

    public ExtendedSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue,
            double currentValue, double stepSize, int precision, boolean drawString) {
        super(x, y, width, height, Component.empty());
        this.prefix = prefix;
        this.suffix = suffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepSize = Math.abs(stepSize);
        this.precision = Math.max(0, precision);
        this.drawString = drawString;
        this.value = toFraction(currentValue);
        updateMessage();
    }

    public ExtendedSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue,
            double currentValue, boolean drawString) {
        this(x, y, width, height, prefix, suffix, minValue, maxValue, currentValue, 1.0D, 0, drawString);
    }

    private double toFraction(double v) {
        if (maxValue == minValue) return 0.0D;
        return clamp01((snap(v) - minValue) / (maxValue - minValue));
    }

    private static double clamp01(double d) {
        return d < 0.0D ? 0.0D : (d > 1.0D ? 1.0D : d);
    }

    /** Snaps a raw value to the step grid counted from min, inside [min, max]. */
    private double snap(double v) {
        double lo = Math.min(minValue, maxValue), hi = Math.max(minValue, maxValue);
        if (stepSize > 0.0D) v = minValue + stepSize * Math.round((v - minValue) / stepSize);
        return v < lo ? lo : (v > hi ? hi : v);
    }

    public double getValue() {
        return snap(value * (maxValue - minValue) + minValue);
    }

    public long getValueLong() {
        return Math.round(getValue());
    }

    public int getValueInt() {
        return (int) getValueLong();
    }

    public void setValue(double newValue) {
        double old = this.value;
        this.value = toFraction(newValue);
        if (old != this.value) applyValue();
        updateMessage();
    }

    public String getValueString() {
        return BigDecimal.valueOf(getValue()).setScale(precision, RoundingMode.HALF_UP).toPlainString();
    }

    /** Shows prefix + value + suffix when drawString is set, else no text. */
    protected void updateMessage() {
        setMessage(drawString ? Component.literal(prefix.getString() + getValueString() + suffix.getString()) : Component.empty());
    }

    /** A click sets the value from where the slider was clicked. */
    @Override
    public void onClick(double mouseX, double mouseY) {
        setFraction((mouseX - (getX() + 4)) / (double) (getWidth() - 8));
    }

    private void setFraction(double fraction) {
        double old = this.value;
        this.value = toFraction(fraction * (maxValue - minValue) + minValue);
        if (old != this.value) applyValue();
        updateMessage();
    }

    protected void applyValue() {
    }
}
