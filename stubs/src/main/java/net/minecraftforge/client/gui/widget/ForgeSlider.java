// Part of the stand-in host: Forge's slider widget: a value between min and max on a step grid, labelled
// prefix + value + suffix. Moving it calls m_5697_ (applyValue), which subclasses override to react.
package net.minecraftforge.client.gui.widget;

import java.math.BigDecimal;
import java.math.RoundingMode;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class ForgeSlider extends AbstractWidget {
    protected Component prefix;
    protected Component suffix;
    protected double minValue;
    protected double maxValue;
    protected double stepSize;
    protected boolean drawString;
    private final int precision;
    /** Position on the slider, 0..1. */
    protected double value;

    public ForgeSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue,
            double maxValue, double currentValue, double stepSize, int precision, boolean drawString) {
        super(x, y, width, height, Component.m_237113_(""));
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

    private double toFraction(double v) {
        if (maxValue == minValue)
            return 0.0D;
        double f = (snap(v) - minValue) / (maxValue - minValue);
        return f < 0.0D ? 0.0D : Math.min(f, 1.0D);
    }

    /** The value put on the step grid counted from min, inside [min, max]. */
    private double snap(double v) {
        if (stepSize > 0.0D)
            v = minValue + stepSize * Math.round((v - minValue) / stepSize);
        double lo = Math.min(minValue, maxValue), hi = Math.max(minValue, maxValue);
        return v < lo ? lo : Math.min(v, hi);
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

    public String getValueString() {
        return BigDecimal.valueOf(getValue()).setScale(precision, RoundingMode.HALF_UP).toPlainString();
    }

    public void setValue(double newValue) {
        double old = this.value;
        this.value = toFraction(newValue);
        if (old != this.value)
            m_5697_();
        updateMessage();
    }

    public void m_93611_(double newValue) {
        setValue(newValue);
    }

    /** Moves the slider to the clicked point. */
    @Override
    public void onClick(double mouseX, double mouseY) {
        double f = (mouseX - (getX() + 4)) / (double) Math.max(1, getWidth() - 8);
        setValue(minValue + (f < 0.0D ? 0.0D : Math.min(f, 1.0D)) * (maxValue - minValue));
    }

    protected void updateMessage() {
        if (drawString)
            setMessage(Component.m_237113_(prefix.getString() + getValueString() + suffix.getString()));
        else
            setMessage(Component.m_237113_(""));
    }

    /** Called when the value changes; the base falls through to applyValue. */
    protected void m_5697_() {
        applyValue();
    }

    protected void applyValue() {
    }
}
