/*
 * Leaderboard display block that survival players cannot break, with its ranking kept in
 * LeaderboardBlockEntity. A use by an editor moves the board to its next ranking type on the
 * server and shows the new type's name in the action bar. Anyone else gets PASS, so the click goes
 * on to other handling.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.LeaderboardBlockEntity;
import net.pelvalin.init.BlockEffectCoreItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Shows the top scores of the run linked to it (drawn from LeaderboardBlockEntity). An editor
 * (creative, or holding the modifier) cycles the ranking by falls, time and coins with a click.
 */
public class LeaderboardBlock extends Block implements EntityBlock {

    public LeaderboardBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public LeaderboardBlock() {
        this(BlockBehaviour.Properties.of()
                .strength(-1.0F, 3600000.0F)
                .sound(SoundType.WOOD)
                .noOcclusion());
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // instabuild is the creative ability to build without using up items. It counts as editor
        // rights even with an empty hand.
        boolean editor = player.getAbilities().instabuild
                || player.getMainHandItem().is(BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get());
        if (!editor) {
            return InteractionResult.PASS;
        }
        // The type is changed only on the server, so one click advances it once, not once on each
        // side. A missing block entity changes nothing.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof LeaderboardBlockEntity board) {
            board.cycleType();
            // true shows the text above the hotbar instead of in chat.
            player.displayClientMessage(Component.literal("Leaderboard: " + board.getLeaderboardType().name()), true);
        }
        // Editors get SUCCESS on both sides, even when no board was found to cycle.
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LeaderboardBlockEntity(pos, state);
    }
}
