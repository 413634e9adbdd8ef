/*
 * Defines a passable, see-through marker block. Its only behaviour is creating a
 * DebugzoneblockBlockEntity and passing block events on to it; it schedules nothing and reacts to
 * no entity.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.DebugzoneblockBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Debug zone block: a visible marker block with its own block entity and no behaviour.
 */
public class DebugzoneblockBlock extends Block implements EntityBlock {
    public DebugzoneblockBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(1f, 10f).m_60910_().m_60955_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // A new block entity is made for each placed block; it is the only target for the events
        // handled below.
        return new DebugzoneblockBlockEntity(pos, state);
    }

    @Override
    public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
        super.m_8133_(state, world, pos, eventID, eventParam);
        BlockEntity blockEntity = world.m_7702_(pos);
        // Returns false when there is no block entity; otherwise whatever the block entity's
        // m_7531_ returns for that event id and parameter.
        return blockEntity != null && blockEntity.m_7531_(eventID, eventParam);
    }
}
