package net.pelvalin.block;

import net.pelvalin.block.entity.ParkourZoneBlockEntity;
import net.pelvalin.content.zones.ZoneBlockLogic;
import net.pelvalin.content.zones.ZoneKind;
import net.pelvalin.content.zones.ZoneTickLogic;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * One class for the command, damage, title and specific-clear zones; the kind picks what
 * ZoneTickLogic does to players inside the zone box every 4 ticks.
 */
public class ParkourZoneBlock extends Block implements EntityBlock {
    private static final int TICK_RATE = 4;

    private final ZoneKind kind;

    public ParkourZoneBlock(BlockBehaviour.Properties properties, ZoneKind kind) {
        super(properties);
        this.kind = kind;
    }

    public ZoneKind getKind() {
        return this.kind;
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // Seeds the kind's default settings, then starts the tick loop.
        ZoneBlockLogic.onPlace(level, pos, state, this.kind);
        level.scheduleTick(pos, this, TICK_RATE);
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.tick(state, level, pos, random);
        ZoneTickLogic.tick(level, pos, this.kind);
        level.scheduleTick(pos, this, TICK_RATE);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The modifier in the main hand opens the zone config menu; anything else does nothing.
        ZoneBlockLogic.openConfig(level, pos.getX(), pos.getY(), pos.getZ(), player, this.kind);
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ParkourZoneBlockEntity(pos, state);
    }
}
