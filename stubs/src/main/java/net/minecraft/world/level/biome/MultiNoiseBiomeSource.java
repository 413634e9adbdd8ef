// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.core.Holder;

public class MultiNoiseBiomeSource extends BiomeSource {
    private final Climate.ParameterList<Holder<Biome>> parameters;

    public MultiNoiseBiomeSource(Climate.ParameterList<Holder<Biome>> parameters) { this.parameters = parameters; }

    public static MultiNoiseBiomeSource createFromList(Climate.ParameterList<Holder<Biome>> parameters) {
        return new MultiNoiseBiomeSource(parameters);
    }

    protected Climate.ParameterList<Holder<Biome>> parameters() { return parameters; }

    /**
     * Builds a new set on each call, unlike the game's BiomeSource, which works the set out once
     * and caches it.
     */
    @Override
    public Set<Holder<Biome>> possibleBiomes() {
        Set<Holder<Biome>> out = new LinkedHashSet<>();
        for (Pair<Climate.ParameterPoint, Holder<Biome>> p : parameters.values()) out.add(p.getSecond());
        return out;
    }
}
