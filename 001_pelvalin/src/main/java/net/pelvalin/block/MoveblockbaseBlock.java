package net.pelvalin.block;

import net.pelvalin.block.entity.MoveblockbaseBlockEntity;
import net.pelvalin.procedures.MoveblockOnTickUpdateProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Moving block: every tick MoveblockOnTickUpdateProcedure counts down its period and steps it
 * along its route and back home, carrying its block entity data along.
 */
public class MoveblockbaseBlock extends Block implements EntityBlock {
    public MoveblockbaseBlock(BlockBehaviour.Properties properties) {
        super(properties.sound(SoundType.METAL).strength(1.0F, 10.0F));
    }

    @Override
    public void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(blockstate, world, pos, oldState, moving);
        world.scheduleTick(pos, this, 1);
    }

    @Override
    public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        super.tick(blockstate, world, pos, random);
        MoveblockOnTickUpdateProcedure.execute(world, pos.getX(), pos.getY(), pos.getZ());
        // A step replaces this block with air, so only a block still here keeps ticking; the moved
        // copy starts its own loop when placed.
        if (world.getBlockState(pos).is(this))
            world.scheduleTick(pos, this, 1);
    }

    /**
     * Drops the stored items when the block goes away, except when a move or a carry set
     * "suppress_drop_once" just before clearing the old position.
     */
    @Override
    public void onRemove(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!state.is(newState.getBlock()) && world.getBlockEntity(pos) instanceof MoveblockbaseBlockEntity be
                && !be.getPersistentData().getBooleanOr("suppress_drop_once", false)) {
            for (int i = 0; i < be.getContainerSize(); i++) {
                ItemStack stack = be.getItem(i);
                if (!stack.isEmpty())
                    world.addFreshEntity(new ItemEntity(world, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack.copy()));
            }
        }
        super.onRemove(state, world, pos, newState, isMoving);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new MoveblockbaseBlockEntity(pos, state);
    }
}
