// Part of the stand-in host: stands for the game's (1.20) axe: a digger tool for the blocks of the axe tag; used on a
// block it strips it (the block's getToolModifiedState hook).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolActions;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super((float) attackDamage, attackSpeed, tier, BlockTags.MINEABLE_WITH_AXE, properties);
    }

    /** Strips the clicked block through its tool hook (getToolModifiedState with AXE_STRIP); costs one durability. */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        BlockState stripped = state.getBlock().getToolModifiedState(state, context, ToolActions.AXE_STRIP, false);
        if (stripped == null) return super.m_6225_(context);
        level.setBlock(pos, stripped, 11);
        Player player = context.getPlayer();
        if (player != null) context.getItemInHand().hurtAndBreak(1, player, p -> {
        });
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
