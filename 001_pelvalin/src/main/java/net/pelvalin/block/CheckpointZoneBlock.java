/*
 * Runs a server tick that reschedules itself: placement schedules the first tick, and each tick
 * runs CheckpointZoneTickLogic and then schedules the next one TICK_RATE ticks later. The default
 * properties give strength -1, so the block cannot be mined, a very large blast resistance, and no
 * collision or occlusion, so players pass through it. A CheckpointZoneBlockEntity is created with
 * each block.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.CheckpointZoneBlockEntity;
import net.pelvalin.content.parkourrun.CheckpointZoneTickLogic;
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
 * Centre of a round checkpoint zone; entering the zone sets the player's checkpoint
 * (CheckpointZoneTickLogic, checked every 4 ticks). Walk-through.
 */
public class CheckpointZoneBlock extends Block implements EntityBlock {
    /**
     * Delay in game ticks between zone checks. onPlace and tick both use it, so changing it
     * changes how quickly a player who enters the zone is noticed.
     */
    private static final int TICK_RATE = 4;

    public CheckpointZoneBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public CheckpointZoneBlock() {
        this(BlockBehaviour.Properties.of()
                .strength(-1.0F, 3600000.0F)
                .sound(SoundType.METAL)
                .noCollission()
                .noOcclusion());
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        if (!level.isClientSide()) {
            // Only the server schedules. Without this first tick, the chain in tick never starts
            // for a newly placed block.
            level.scheduleTick(pos, this, TICK_RATE);
        }
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.tick(state, level, pos, random);
        CheckpointZoneTickLogic.tick(level, pos, state);
        // Nothing else schedules this block again, so this call is what keeps the zone checking
        // for as long as the block stays.
        level.scheduleTick(pos, this, TICK_RATE);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CheckpointZoneBlockEntity(pos, state);
    }
}
