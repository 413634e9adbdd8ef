// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level;

/** A level features are placed into. */
public interface WorldGenLevel extends ServerLevelAccessor {
    long getSeed();
}
