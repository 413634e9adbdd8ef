// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

public class MultiNoiseBiomeSource extends BiomeSource {
    private final Climate.ParameterList<Holder<Biome>> parameters;

    public MultiNoiseBiomeSource(Climate.ParameterList<Holder<Biome>> parameters) { this.parameters = parameters; }

    protected Climate.ParameterList<Holder<Biome>> parameters() { return parameters; }
}
