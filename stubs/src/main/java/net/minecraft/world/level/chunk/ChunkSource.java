// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;

/** Hands out the chunks of a level (all chunks count as loaded). */
public class ChunkSource {
    private final Level level;

    public ChunkSource(Level level) { this.level = level; }

    public LevelChunk getChunkNow(int x, int z) { return level.getChunk(x, z); }
    public boolean hasChunk(int x, int z) { return true; }
    public boolean m_5563_(int x, int z) { return hasChunk(x, z); }
    public Level getLevel() { return level; }
}
