// Part of the stand-in host: stands in for the game's per-player statistics (a counter per stat).
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class ServerStatsCounter {
    private final Map<Object, Integer> values = new HashMap<>();

    public int getValue(Object stat) { return values.getOrDefault(stat, 0); }
    public int m_13015_(Object stat) { return getValue(stat); }
    public void setValue(Object stat, int value) { values.put(stat, value); }
    public void increment(Object stat, int amount) { values.merge(stat, amount, Integer::sum); }
}
