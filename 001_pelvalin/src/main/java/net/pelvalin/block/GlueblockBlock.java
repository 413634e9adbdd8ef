/*
 * Routes the three ways an entity can touch the block to separate procedures. Overlapping it,
 * landing on it and walking on it each pass the entity to the matching Glueblock procedure, after
 * the parent behaviour has run. The constructor adds slime sounds and a fixed strength to whatever
 * properties the caller passes in, replacing any sound or strength already set there.
 */
package net.pelvalin.block;

import net.pelvalin.procedures.GlueblockEntityCollidesInTheBlockProcedure;
import net.pelvalin.procedures.GlueblockEntityFallsOnTheBlockProcedure;
import net.pelvalin.procedures.GlueblockEntityWalksOnTheBlockProcedure;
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
 * Glue block: entities touching, landing on or walking on it stick to it (the Glueblock
 * procedures set "glued" and turn gravity off).
 */
public class GlueblockBlock extends Block {
    public GlueblockBlock(BlockBehaviour.Properties properties) {
        super(properties.sound(SoundType.SLIME_BLOCK).strength(1.0F, 10.0F));
    }

    @Override
    public void entityInside(BlockState blockstate, Level world, BlockPos pos, Entity entity) {
        super.entityInside(blockstate, world, pos, entity);
        // Called while the entity's box overlaps the block, so the procedure runs again on every
        // such tick, not once.
        GlueblockEntityCollidesInTheBlockProcedure.execute(entity);
    }

    @Override
    public void fallOn(Level world, BlockState blockstate, BlockPos pos, Entity entity, float fallDistance) {
        super.fallOn(world, blockstate, pos, entity, fallDistance);
        // The parent runs first, so the normal landing handling happens before the procedure acts
        // on the entity.
        GlueblockEntityFallsOnTheBlockProcedure.execute(entity);
    }

    @Override
    public void stepOn(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
        super.stepOn(world, pos, blockstate, entity);
        // Walking is reported separately from landing, so an entity that lands and then stays on
        // top reaches both procedures.
        GlueblockEntityWalksOnTheBlockProcedure.execute(entity);
    }
}
