// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.biome;

/** Chooses biomes (one biome in the stand-in). */
public abstract class BiomeSource {
}
