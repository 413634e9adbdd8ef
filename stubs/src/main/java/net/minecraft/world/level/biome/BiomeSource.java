// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.biome;

import java.util.Set;
import net.minecraft.core.Holder;

/** Chooses biomes (not rebuilt): here it only lists the biomes it can give. */
public abstract class BiomeSource {
    public abstract Set<Holder<Biome>> possibleBiomes();
}
