// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

/** The game rules of a world: a value per registered key. */
public class GameRules {
    private static final Map<Key<?>, Supplier<? extends Value<?>>> TYPES = new LinkedHashMap<>();

    public enum Category { PLAYER, UPDATES, CHAT, DROPS, MISC, MOBS, SPAWNING }

    public static final class Key<T extends Value<T>> {
        private final String id;
        private final Category category;

        public Key(String id, Category category) {
            this.id = id;
            this.category = category;
        }

        public String getId() { return id; }
        public String m_46328_() { return getId(); }
        public Category getCategory() { return category; }

        @Override
        public String toString() { return id; }
    }

    public abstract static class Value<T extends Value<T>> {
        public abstract String serialize();
        public abstract void deserialize(String text);
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        public BooleanValue(boolean value) { this.value = value; }

        public static Supplier<BooleanValue> create(boolean def) { return () -> new BooleanValue(def); }
        public static Supplier<BooleanValue> m_46250_(boolean def) { return create(def); }

        public boolean get() { return value; }
        public boolean m_46223_() { return get(); }

        /**
         * The server argument is ignored and no change callback runs, unlike the game, where
         * setting a rule notifies its listener.
         */
        public void set(boolean value, MinecraftServer server) { this.value = value; }
        public void m_46246_(boolean value, MinecraftServer server) { set(value, server); }

        @Override public String serialize() { return Boolean.toString(value); }
        @Override public void deserialize(String text) { value = Boolean.parseBoolean(text); }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;

        public IntegerValue(int value) { this.value = value; }

        public static Supplier<IntegerValue> create(int def) { return () -> new IntegerValue(def); }
        public static Supplier<IntegerValue> m_46312_(int def) { return create(def); }

        public int get() { return value; }
        public int m_46288_() { return get(); }

        public void set(int value, MinecraftServer server) { this.value = value; }

        @Override public String serialize() { return Integer.toString(value); }
        /**
         * Text that is not a number throws here, where the game logs it and stores 0.
         */
        @Override public void deserialize(String text) { value = Integer.parseInt(text); }
    }

    public static final Key<BooleanValue> RULE_KEEPINVENTORY = register("keepInventory", Category.PLAYER, BooleanValue.create(false));
    public static final Key<BooleanValue> RULE_DOFIRETICK = register("doFireTick", Category.UPDATES, BooleanValue.create(true));
    public static final Key<BooleanValue> RULE_MOBGRIEFING = register("mobGriefing", Category.MOBS, BooleanValue.create(true));
    public static final Key<BooleanValue> RULE_FALL_DAMAGE = register("fallDamage", Category.PLAYER, BooleanValue.create(true));
    public static final Key<IntegerValue> RULE_RANDOMTICKING = register("randomTickSpeed", Category.UPDATES, IntegerValue.create(3));

    public static synchronized <T extends Value<T>> Key<T> register(String name, Category category, Supplier<T> type) {
        Key<T> key = new Key<>(name, category);
        for (Key<?> k : TYPES.keySet())
            if (k.id.equals(name)) throw new IllegalStateException("Duplicate game rule registration for " + name);
        TYPES.put(key, type);
        return key;
    }
    public static <T extends Value<T>> Key<T> m_46189_(String name, Category category, Supplier<T> type) { return register(name, category, type); }

    private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

    public GameRules() {}

    @SuppressWarnings("unchecked")
    public synchronized <T extends Value<T>> T getRule(Key<T> key) {
        Value<?> v = rules.get(key);
        if (v == null) {
            Supplier<? extends Value<?>> type = TYPES.get(key);
            if (type == null) return null;
            v = type.get();
            rules.put(key, v);
        }
        return (T) v;
    }
    public <T extends Value<T>> T m_46170_(Key<T> key) { return getRule(key); }

    /**
     * An unregistered key gives false here and 0 from getInt, where the game's lookup returns a
     * null rule and reading it fails.
     */
    public boolean getBoolean(Key<BooleanValue> key) { BooleanValue v = getRule(key); return v != null && v.get(); }
    public boolean m_46207_(Key<BooleanValue> key) { return getBoolean(key); }

    public int getInt(Key<IntegerValue> key) { IntegerValue v = getRule(key); return v == null ? 0 : v.get(); }
    public int m_46215_(Key<IntegerValue> key) { return getInt(key); }

    /** All registered keys (for listing rules). */
    public static java.util.Set<Key<?>> keys() { return TYPES.keySet(); }
}
