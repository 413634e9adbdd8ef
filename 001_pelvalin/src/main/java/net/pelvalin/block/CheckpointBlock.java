/*
 * Defines a metal checkpoint block with no block entity. Each step on it by a server-side player
 * is handed to CheckpointEntityWalksOnTheBlockProcedure, and every other entity is ignored.
 */
package net.pelvalin.block;

import net.pelvalin.procedures.CheckpointEntityWalksOnTheBlockProcedure;
import net.minecraft.server.level.ServerPlayer;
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
 * Checkpoint: a player stepping on it records it as their checkpoint
 * (CheckpointEntityWalksOnTheBlockProcedure).
 */
public class CheckpointBlock extends Block {
    public CheckpointBlock(BlockBehaviour.Properties properties) {
        // Sound and strength are set on top of the properties passed in, so these values replace
        // any the caller chose. The strength call gives hardness 1 and resistance 10.
        super(properties.sound(SoundType.METAL).strength(1.0F, 10.0F));
    }

    @Override
    public void stepOn(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
        super.stepOn(world, pos, blockstate, entity);
        // The ServerPlayer pattern limits the procedure to server-side players, so client calls
        // and non-player entities do nothing here.
        if (entity instanceof ServerPlayer player)
            CheckpointEntityWalksOnTheBlockProcedure.execute(player);
    }
}
