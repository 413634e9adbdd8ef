// Part of the stand-in host: stands for the server level's chunk source, which also holds the level's chunk generator.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkSource;

public class ServerChunkCache extends ChunkSource {
    private final ChunkGenerator generator;

    public ServerChunkCache(ServerLevel level, ChunkGenerator generator) {
        super(level);
        this.generator = generator;
    }

    public ChunkGenerator getGenerator() { return generator; }
}
