// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;
import java.util.List;

public class Climate {
    /** Biomes with the climate points they sit at. */
    public static class ParameterList<T> {
        private final List<Pair<ParameterPoint, T>> values;

        public ParameterList(List<Pair<ParameterPoint, T>> values) { this.values = List.copyOf(values); }

        public List<Pair<ParameterPoint, T>> values() { return values; }
    }

    /** A range of one climate value, stored as fixed-point longs. */
    public record Parameter(long min, long max) {
        public static Parameter point(float value) { return new Parameter(quantizeCoord(value), quantizeCoord(value)); }
    }

    public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness, Parameter erosion,
                                 Parameter depth, Parameter weirdness, long offset) {}

    public static long quantizeCoord(float value) { return (long) (value * 10000.0F); }

    public static ParameterPoint parameters(float temperature, float humidity, float continentalness, float erosion,
                                            float depth, float weirdness, float offset) {
        return new ParameterPoint(Parameter.point(temperature), Parameter.point(humidity), Parameter.point(continentalness),
                Parameter.point(erosion), Parameter.point(depth), Parameter.point(weirdness), quantizeCoord(offset));
    }
}
