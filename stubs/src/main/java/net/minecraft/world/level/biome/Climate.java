// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.biome;

import java.util.List;

public class Climate {
    /** Biomes with the climate points they sit at; here the list of values. */
    public static class ParameterList<T> {
        private final List<T> values;

        public ParameterList(List<T> values) { this.values = List.copyOf(values); }

        public List<T> values() { return values; }
    }
}
