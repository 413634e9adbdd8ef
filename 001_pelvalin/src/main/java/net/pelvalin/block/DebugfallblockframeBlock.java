/*
 * Defines a visible, see-through frame block with a block entity. m_141947_ hands the level and
 * the entity to FallblockTeleportProcedure, as the fall block does. m_214162_ passes the block's
 * coordinates and the client's local player to FallblockOnRandomClientDisplayTickProcedure; per
 * the class comment, that procedure turns the frame back into a fall block once the player no
 * longer holds one. m_8133_ passes block events on to the block entity.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.DebugfallblockframeBlockEntity;
import net.pelvalin.procedures.FallblockOnRandomClientDisplayTickProcedure;
import net.pelvalin.procedures.FallblockTeleportProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The visible frame the client shows in place of a fall block while the local player holds a
 * fall block; it swaps back once they don't. Touching it works like the fall block.
 */
public class DebugfallblockframeBlock extends Block implements EntityBlock {
    public DebugfallblockframeBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(1f, 10f).m_60955_());
    }

    @Override
    public void m_141947_(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
        super.m_141947_(world, pos, blockstate, entity);
        // Every entity is passed, not only players; the procedure decides which ones are sent
        // back.
        FallblockTeleportProcedure.execute(world, entity);
    }

    @Override
    public void m_214162_(BlockState blockstate, Level world, BlockPos pos, RandomSource random) {
        super.m_214162_(blockstate, world, pos, random);
        // The local player is read from the client's Minecraft instance, so this hook relies on
        // client classes being loaded.
        FallblockOnRandomClientDisplayTickProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), Minecraft.m_91087_().f_91074_);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DebugfallblockframeBlockEntity(pos, state);
    }

    @Override
    public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
        super.m_8133_(state, world, pos, eventID, eventParam);
        BlockEntity blockEntity = world.m_7702_(pos);
        // Returns false when there is no block entity; otherwise the block entity's m_7531_ answer
        // for the event id and parameter is returned.
        return blockEntity != null && blockEntity.m_7531_(eventID, eventParam);
    }
}
