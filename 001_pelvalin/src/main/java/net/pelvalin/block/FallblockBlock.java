/*
 * Defines an invisible, see-through block with a stone sound and no block entity. An entity
 * standing on it (stepOn) and an entity inside its space (entityInside) are both handed to
 * FallblockTeleportProcedure. animateTick passes the block's coordinates and the client's local
 * player to FallblockOnRandomClientDisplayTickProcedure for the display swap.
 */
package net.pelvalin.block;

import net.pelvalin.procedures.FallblockOnRandomClientDisplayTickProcedure;
import net.pelvalin.procedures.FallblockTeleportProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.RenderShape;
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
 * Fall block: invisible until a player holds one (the client then shows the debug frame in its
 * place, FallblockOnRandomClientDisplayTickProcedure); touching it sends the player back to their
 * checkpoint (FallblockTeleportProcedure).
 */
public class FallblockBlock extends Block {
    public FallblockBlock(BlockBehaviour.Properties properties) {
        // Sound, strength and noOcclusion are set on top of the properties passed in. Nothing here
        // removes collision, so stepOn fires when an entity stands on top.
        super(properties.sound(SoundType.STONE).strength(1.0F, 10.0F).noOcclusion());
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // INVISIBLE hides the model. The frame that players holding a fall block see is placed by
        // the display procedure.
        return RenderShape.INVISIBLE;
    }

    @Override
    public void stepOn(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
        super.stepOn(world, pos, blockstate, entity);
        // stepOn and entityInside both call the procedure, so landing on top and overlapping the
        // block space both trigger the return to the checkpoint.
        FallblockTeleportProcedure.execute(world, entity);
    }

    @Override
    public void entityInside(BlockState blockstate, Level world, BlockPos pos, Entity entity) {
        super.entityInside(blockstate, world, pos, entity);
        FallblockTeleportProcedure.execute(world, entity);
    }

    @Override
    public void animateTick(BlockState blockstate, Level world, BlockPos pos, RandomSource random) {
        super.animateTick(blockstate, world, pos, random);
        // animateTick runs on the client, where Minecraft.getInstance().player is the local
        // player; that field is null when no local player exists.
        FallblockOnRandomClientDisplayTickProcedure.execute(world, pos.getX(), pos.getY(), pos.getZ(), Minecraft.getInstance().player);
    }
}
