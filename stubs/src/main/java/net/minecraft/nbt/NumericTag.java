// Part of the stand-in host: stands for the game's numeric NBT tags.
package net.minecraft.nbt;

import java.util.Optional;

public abstract class NumericTag implements Tag {
    public abstract Number getAsNumber();

    public long longValue() { return getAsNumber().longValue(); }
    public int intValue() { return getAsNumber().intValue(); }
    public short shortValue() { return getAsNumber().shortValue(); }
    public byte byteValue() { return getAsNumber().byteValue(); }
    public double doubleValue() { return getAsNumber().doubleValue(); }
    public float floatValue() { return getAsNumber().floatValue(); }
    public long getAsLong() { return longValue(); }
    public int getAsInt() { return intValue(); }
    public double getAsDouble() { return doubleValue(); }
    public float getAsFloat() { return floatValue(); }
    public byte getAsByte() { return byteValue(); }

    @Override
    public Optional<Number> asNumber() {
        return Optional.of(getAsNumber());
    }

    @Override
    public Tag copy() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Boxed values are compared, so NaN equals NaN and 0.0d differs from -0.0d here, unlike
        // the game's tags, which compare the primitives with ==.
        return o != null && o.getClass() == getClass() && ((NumericTag) o).getAsNumber().equals(getAsNumber());
    }

    @Override
    public int hashCode() {
        return getAsNumber().hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(getAsNumber());
    }
}
