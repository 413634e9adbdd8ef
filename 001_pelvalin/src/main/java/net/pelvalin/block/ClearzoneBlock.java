/*
 * Defines a passable, see-through zone block with a block entity and a FACING property that
 * defaults to NORTH and is set from the placing player. A repeating cycle with delay 10 is started
 * in m_6807_ and continued at the end of m_213897_. Each run passes the block's coordinates and
 * state to ClearzoneOnTickUpdateProcedure, then passes the coordinates and this block's item to
 * ZoneHelper.trySwapToDebugFrame. m_8133_ passes its event id and parameter on to the block entity
 * at the same position.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.ClearzoneBlockEntity;
import net.pelvalin.content.zones.ZoneHelper;
import net.pelvalin.procedures.ClearzoneOnTickUpdateProcedure;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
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
 * Clear zone: every 10 ticks, players in the one-block slab across its facing lose their inventory
 * and effects (ClearzoneOnTickUpdateProcedure). Walk-through.
 */
public class ClearzoneBlock extends Block implements EntityBlock {
    /**
     * Registered in m_7926_ and given NORTH in the constructor. The state that carries it is
     * passed to ClearzoneOnTickUpdateProcedure, which uses it to pick the slab across the facing.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public ClearzoneBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(1f, 10f).m_60910_().m_60955_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The plate faces the player who places it, so it lies across their path.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public void m_6807_(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.m_6807_(blockstate, world, pos, oldState, moving);
        // First call with delay 10. m_213897_ ends with the same call, and that repeat keeps the
        // 10-tick cycle described above going.
        world.m_186460_(pos, this, 10);
    }

    @Override
    public void m_213897_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        super.m_213897_(blockstate, world, pos, random);
        // The coordinates are unpacked once and shared by both calls below, which take separate
        // ints instead of a BlockPos.
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        // Clearing runs before the debug-frame check, so players in the slab are still cleared on
        // the pass where the block is swapped for its frame.
        ClearzoneOnTickUpdateProcedure.execute(world, x, y, z, blockstate);
        // A player looking at the zone with its item in hand sees the debug frame instead.
        ZoneHelper.trySwapToDebugFrame(world, x, y, z, this.m_5456_());
        // Repeats the call with delay 10 so that another run follows.
        world.m_186460_(pos, this, 10);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ClearzoneBlockEntity(pos, state);
    }

    @Override
    public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
        super.m_8133_(state, world, pos, eventID, eventParam);
        BlockEntity blockEntity = world.m_7702_(pos);
        // Returns false when no block entity is present; otherwise the block entity's own m_7531_
        // result for the event decides.
        return blockEntity != null && blockEntity.m_7531_(eventID, eventParam);
    }
}
