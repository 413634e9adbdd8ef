/*
 * Drives a finish zone from a repeating scheduled tick. Placement on the server schedules the
 * first tick. Each tick passes the level, position and state to FinishZoneTickLogic, then
 * schedules the next check TICK_RATE ticks later. The state handed over carries the FACING chosen
 * at placement, and the block also creates a block entity at its position.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.FinishZoneBlockEntity;
import net.pelvalin.content.parkourrun.FinishZoneTickLogic;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * End of a parkour run: a player inside the zone in front of its FACING side completes the run
 * (FinishZoneTickLogic, checked every 4 ticks).
 */
public class FinishZoneBlock extends Block implements EntityBlock {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Ticks between checks. 4 means a player inside the zone is noticed within 4 ticks, a fifth of
     * a second at 20 ticks per second.
     */
    private static final int TICK_RATE = 4;

    public FinishZoneBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    public FinishZoneBlock() {
        // Hardness -1 keeps survival players from breaking it, the huge resistance keeps
        // explosions from removing it, and noOcclusion keeps it from hiding its neighbours' faces.
        this(BlockBehaviour.Properties.of()
                .strength(-1.0F, 3600000.0F)
                .sound(SoundType.METAL)
                .noOcclusion());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The zone opens toward the player who places the block.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // Schedules only on the server, where tick receives a ServerLevel. The loop then lives in
        // one place.
        if (!level.isClientSide()) {
            level.scheduleTick(pos, this, TICK_RATE);
        }
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.tick(state, level, pos, random);
        FinishZoneTickLogic.tick(level, pos, state);
        // Rescheduling after the check keeps the loop alive. Without this line the zone would
        // check once and then stop.
        level.scheduleTick(pos, this, TICK_RATE);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FinishZoneBlockEntity(pos, state);
    }
}
