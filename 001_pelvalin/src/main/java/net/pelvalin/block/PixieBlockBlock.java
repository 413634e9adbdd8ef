/*
 * Pixie pad that only forwards events. Stepping and right-clicking each call a pixie procedure
 * with the block position split into three integer coordinates, plus the stepping entity or the
 * clicking player. Each placed block gets an EffectPadBlockEntity.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.EffectPadBlockEntity;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;

import net.pelvalin.procedures.PXBlockEntityWalksOnTheBlockProcedure;
import net.pelvalin.procedures.PXblockOnBlockRightclickedProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Pixie pad: stepping and clicking run the pixie procedures.
 */
public class PixieBlockBlock extends Block implements EntityBlock {
    public PixieBlockBlock(BlockBehaviour.Properties properties) {
        // Stone sound, destroy time 1.0 and explosion resistance 10.0 override the passed
        // properties.
        super(properties.sound(SoundType.STONE).strength(1.0F, 10.0F));
    }

    @Override
    public void stepOn(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
        super.stepOn(world, pos, blockstate, entity);
        // This is called for any entity on both sides with no side or sneaking check, so the
        // procedure must do any filtering it needs.
        PXBlockEntityWalksOnTheBlockProcedure.execute(world, pos.getX(), pos.getY(), pos.getZ(), entity);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState blockstate, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        // The procedure runs on both the client and the server.
        PXblockOnBlockRightclickedProcedure.execute(world, pos.getX(), pos.getY(), pos.getZ(), player);
        // SUCCESS is returned whatever the procedure did, so an empty-hand click on this block
        // always counts as handled.
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The pixie pad uses EffectPadBlockEntity as its block entity type.
        return new EffectPadBlockEntity(pos, state);
    }
}
