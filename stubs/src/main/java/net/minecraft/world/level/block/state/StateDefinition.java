// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * The properties of one owner (a block) and its states. States are made on first use and cached,
 * so one combination of values is always the same object.
 */
public class StateDefinition<O, S> {
    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values, StateDefinition<O, S> definition);
    }

    private final O owner;
    private final Map<String, Property<?>> properties;
    private final List<Property<?>> order;
    private final Factory<O, S> factory;
    /**
     * States are built lazily on request and cached by their value list. The game builds every
     * state of the owner up front when the definition is created.
     */
    private final Map<List<Comparable<?>>, S> states = new HashMap<>();
    private List<S> allStates;

    protected StateDefinition(O owner, Map<String, Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
        this.order = List.copyOf(properties.values());
        this.factory = factory;
    }

    public O getOwner() { return owner; }
    public O m_61091_() { return getOwner(); }

    public Collection<Property<?>> getProperties() { return order; }
    public Collection<Property<?>> m_61092_() { return getProperties(); }

    public Property<?> getProperty(String name) { return properties.get(name); }
    public Property<?> m_61081_(String name) { return getProperty(name); }

    /** The state whose every property holds its first value. */
    public S any() {
        List<Comparable<?>> first = new ArrayList<>();
        for (Property<?> p : order) first.add(p.getPossibleValues().iterator().next());
        return stateFor(first);
    }
    public S m_61090_() { return any(); }

    public List<S> getPossibleStates() {
        if (allStates == null) {
            List<List<Comparable<?>>> combos = new ArrayList<>();
            combos.add(new ArrayList<>());
            for (Property<?> p : order) {
                List<List<Comparable<?>>> next = new ArrayList<>();
                for (List<Comparable<?>> c : combos)
                    for (Comparable<?> v : p.getPossibleValues()) {
                        List<Comparable<?>> n = new ArrayList<>(c);
                        n.add(v);
                        next.add(n);
                    }
                combos = next;
            }
            List<S> all = new ArrayList<>();
            for (List<Comparable<?>> c : combos) all.add(stateFor(c));
            allStates = Collections.unmodifiableList(all);
        }
        return allStates;
    }
    public List<S> m_61056_() { return getPossibleStates(); }

    /** The cached state for the given values (one per property, in property order). */
    public synchronized S stateFor(List<Comparable<?>> values) {
        if (values.size() != order.size()) throw new IllegalArgumentException("wrong number of values");
        List<Comparable<?>> key = List.copyOf(values);
        S s = states.get(key);
        if (s == null) {
            Map<Property<?>, Comparable<?>> map = new LinkedHashMap<>();
            for (int i = 0; i < order.size(); i++) map.put(order.get(i), key.get(i));
            s = factory.create(owner, Collections.unmodifiableMap(map), this);
            states.put(key, s);
        }
        return s;
    }

    /** The cached state equal to {@code values} except that {@code property} holds {@code value}. */
    public S with(Map<Property<?>, Comparable<?>> values, Property<?> property, Comparable<?> value) {
        int idx = order.indexOf(property);
        if (idx < 0) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        if (!property.getPossibleValues().contains(value))
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner + ", it is not an allowed value");
        List<Comparable<?>> list = new ArrayList<>(values.values());
        list.set(idx, value);
        return stateFor(list);
    }

    @Override
    public String toString() { return "StateDefinition{" + owner + " " + order + "}"; }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) { this.owner = owner; }

        /**
         * This only rejects a different property under a name already taken, and adding the same
         * property twice is accepted. The game also checks that property and value names fit its
         * lowercase pattern and that a property has at least two values.
         */
        public Builder<O, S> add(Property<?>... props) {
            for (Property<?> p : props) {
                Property<?> old = properties.get(p.getName());
                if (old != null && old != p)
                    throw new IllegalArgumentException(owner + " has duplicate property name " + p.getName());
                properties.put(p.getName(), p);
            }
            return this;
        }
        public Builder<O, S> m_61104_(Property<?>... props) { return add(props); }

        public StateDefinition<O, S> create(Factory<O, S> factory) {
            return new StateDefinition<>(owner, properties, factory);
        }
    }
}
