// Part of the stand-in host: stands for the game's kind of statistic (e.g. custom stats keyed by id).
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class StatType<T> {
    private final String name;
    private final Map<T, Stat<T>> stats = new HashMap<>();

    public StatType(String name) {
        this.name = name;
    }

    public Stat<T> get(T value) {
        return stats.computeIfAbsent(value, v -> new Stat<>(this, v));
    }

    public Stat<T> m_12902_(T value) {
        return get(value);
    }

    public String getName() {
        return name;
    }
}
