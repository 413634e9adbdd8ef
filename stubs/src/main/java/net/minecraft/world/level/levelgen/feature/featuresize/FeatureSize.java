// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.levelgen.feature.featuresize;

/** How much room a tree needs. */
public abstract class FeatureSize {
}
