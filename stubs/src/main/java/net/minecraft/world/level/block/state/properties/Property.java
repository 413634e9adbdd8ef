// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

/** A named block-state property with a finite, ordered set of values. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    public String getName() { return name; }
    public String m_61708_() { return getName(); }
    public Class<T> getValueClass() { return clazz; }
    public Class<T> m_61709_() { return getValueClass(); }

    public abstract Collection<T> getPossibleValues();
    public Collection<T> m_6908_() { return getPossibleValues(); }
    public abstract String getName(T value);
    public abstract Optional<T> getValue(String text);
    public Optional<T> m_6215_(String text) { return getValue(text); }

    /** The value after {@code value} in the property's order, wrapping around. */
    public T next(T value) {
        java.util.List<T> list = new java.util.ArrayList<>(getPossibleValues());
        int i = list.indexOf(value);
        return list.get((i + 1) % list.size());
    }

    @Override
    public String toString() { return name; }
}
