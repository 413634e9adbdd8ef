// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A view of one 16x16 column of a level (blocks live in the level). */
public class LevelChunk {
    private final Level level;
    private final ChunkPos pos;

    public LevelChunk(Level level, ChunkPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public ChunkPos getPos() { return pos; }
    public ChunkPos m_7697_() { return getPos(); }
    public Level getLevel() { return level; }
    public BlockState getBlockState(BlockPos p) { return level.getBlockState(p); }
    public BlockEntity getBlockEntity(BlockPos p) { return level.getBlockEntity(p); }
    /** The block entities in this column, by position. */
    public java.util.Map<BlockPos, BlockEntity> getBlockEntities() {
        java.util.Map<BlockPos, BlockEntity> out = new java.util.LinkedHashMap<>();
        for (BlockEntity be : level.blockEntities()) {
            BlockPos p = be.getBlockPos();
            if (p.getX() >> 4 == pos.x && p.getZ() >> 4 == pos.z) out.put(p, be);
        }
        return out;
    }
    public java.util.Map<BlockPos, BlockEntity> m_62954_() { return getBlockEntities(); }

    public void setUnsaved(boolean unsaved) {}
    public void m_8092_(boolean unsaved) {}
}
