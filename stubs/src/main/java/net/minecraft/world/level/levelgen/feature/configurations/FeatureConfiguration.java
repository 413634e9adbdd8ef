// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.levelgen.feature.configurations;

/** Settings of a feature. */
public interface FeatureConfiguration {
}
