/*
 * Runs the zone on a loop that repeats every tick. Placement schedules the first tick. Each tick
 * gets the zone box from the block entity at this position and clears the fall value of every
 * player inside it. It then offers the debug-frame swap and schedules the next tick. The block
 * entity comes from this block and also receives the block events this block forwards, so the box
 * lookup goes through that entity.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.FeatherfallzoneBlockEntity;
import net.pelvalin.content.zones.ZoneHelper;
import net.pelvalin.content.zones.ZoneVisualHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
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
 * Feather-fall zone: players inside its 10x3x10 box (ZoneVisualHelper.zoneBounds) take no fall
 * damage; their fall distance is reset every tick while inside.
 */
public class FeatherfallzoneBlock extends Block implements EntityBlock {
    public FeatherfallzoneBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(1f, 10f).m_60910_().m_60955_());
    }

    @Override
    public void m_6807_(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
        super.m_6807_(blockstate, world, pos, oldState, moving);
        // Starts the loop with a delay of 1. Without this first scheduled tick the zone would not
        // act, because only a running tick schedules the next one.
        world.m_186460_(pos, this, 1);
    }

    @Override
    public void m_213897_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        super.m_213897_(blockstate, world, pos, random);
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        AABB box = ZoneVisualHelper.zoneBounds(world.m_7702_(pos));
        // When the box is null, the player reset is skipped, but the swap and the rescheduling
        // below still run, so the loop survives.
        if (box != null) {
            for (Player player : world.m_45976_(Player.class, box))
                player.f_19789_ = 0;
        }
        // A player looking at the zone with its item in hand sees the debug frame instead.
        ZoneHelper.trySwapToDebugFrame(world, x, y, z, this.m_5456_());
        // Rescheduled on every run with the same delay of 1, so fall distance is cleared once per
        // tick while a player stays inside.
        world.m_186460_(pos, this, 1);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new FeatherfallzoneBlockEntity(pos, state);
    }

    @Override
    public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
        super.m_8133_(state, world, pos, eventID, eventParam);
        BlockEntity blockEntity = world.m_7702_(pos);
        // Hands the event to the block entity and reports its answer. With no block entity, the
        // answer is false.
        return blockEntity != null && blockEntity.m_7531_(eventID, eventParam);
    }
}
