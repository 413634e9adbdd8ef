// Part of the stand-in host: stands for an entity's synced values (a map from accessor to value).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(256);
    private final Object owner;
    private final Map<Integer, Object> values;
    private boolean dirty;

    private SynchedEntityData(Object owner, Map<Integer, Object> values) {
        this.owner = owner;
        this.values = values;
    }

    /**
     * Ignores the owner class and draws ids from one counter shared by all classes, starting at
     * 256, whereas the game counts ids per entity class and rejects any above 254.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement(), serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.id())) throw new IllegalArgumentException("Unknown synced data id " + accessor.id() + " for " + owner);
        return (T) values.get(accessor.id());
    }

    /**
     * Unlike the game, never tells the owning entity that the value changed.
     */
    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        if (!values.containsKey(accessor.id())) throw new IllegalArgumentException("Unknown synced data id " + accessor.id() + " for " + owner);
        Object old = values.put(accessor.id(), accessor.serializer().copy(value));
        if (old == null ? value != null : !old.equals(value)) dirty = true;
    }

    public <T> void define(EntityDataAccessor<T> accessor, T value) {
        values.put(accessor.id(), value);
    }

    public boolean isDirty() {
        return dirty;
    }

    public static class Builder {
        private final Object owner;
        private final Map<Integer, Object> values = new HashMap<>();

        public Builder(Entity owner) {
            this.owner = owner;
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (values.containsKey(accessor.id())) throw new IllegalArgumentException("Duplicate synced data id " + accessor.id());
            values.put(accessor.id(), value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(owner, values);
        }
    }
}
