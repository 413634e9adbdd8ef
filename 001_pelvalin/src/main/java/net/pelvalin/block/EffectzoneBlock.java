/*
 * Defines a passable, see-through zone block with a block entity and no state properties. A cycle
 * with delay 10 is started in m_6807_ and repeated at the end of m_213897_. Each run passes the
 * block's coordinates to EffectzoneOnTickUpdateProcedure, then passes them with this block's item
 * to ZoneHelper.trySwapToDebugFrame. m_6227_ sends every click, with the clicking player, to
 * EffectzoneOnBlockRightclickedProcedure.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.EffectzoneBlockEntity;
import net.pelvalin.content.zones.ZoneHelper;
import net.pelvalin.procedures.EffectzoneOnBlockRightclickedProcedure;
import net.pelvalin.procedures.EffectzoneOnTickUpdateProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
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
 * Effect zone: every 10 ticks, living entities in its box get the configured effect
 * (EffectzoneOnTickUpdateProcedure); the modifier opens its config (EffectzoneOnBlockRightclickedProcedure).
 */
public class EffectzoneBlock extends Block implements EntityBlock {
    public EffectzoneBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(1f, 10f).m_60910_().m_60955_());
    }

    @Override
    public void m_6807_(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.m_6807_(blockstate, world, pos, oldState, moving);
        // First call with delay 10. m_213897_ ends with the same call, and that repeat keeps the
        // cycle going.
        world.m_186460_(pos, this, 10);
    }

    @Override
    public void m_213897_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        super.m_213897_(blockstate, world, pos, random);
        // The coordinates are unpacked once and shared by both calls below, which take separate
        // ints.
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        // Effects are handed out before the debug-frame check, as in ClearzoneBlock. No block
        // state is passed here, since this block has no properties.
        EffectzoneOnTickUpdateProcedure.execute(world, x, y, z);
        // A player looking at the zone with its item in hand sees the debug frame instead.
        ZoneHelper.trySwapToDebugFrame(world, x, y, z, this.m_5456_());
        // Repeats the call with delay 10 so that another run follows.
        world.m_186460_(pos, this, 10);
    }

    @Override
    public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
        // Every click reaches the procedure whatever hand or item is used; only the coordinates
        // and the player are passed on, not the hand or the hit result.
        EffectzoneOnBlockRightclickedProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), entity);
        // SUCCESS on both sides consumes the click whatever the procedure did.
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new EffectzoneBlockEntity(pos, state);
    }

    @Override
    public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
        super.m_8133_(state, world, pos, eventID, eventParam);
        BlockEntity blockEntity = world.m_7702_(pos);
        // Returns false when there is no block entity; otherwise the block entity's m_7531_ answer
        // is returned.
        return blockEntity != null && blockEntity.m_7531_(eventID, eventParam);
    }
}
