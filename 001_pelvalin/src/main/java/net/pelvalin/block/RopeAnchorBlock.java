/*
 * Rope anchor block that keeps its rope length in the block entity's persistent data under
 * rope_length, next to a rope_axis value. On the server, placement seeds length 12 and axis 0 when
 * no length is stored yet. Each server-side use changes the length and shows the new value in the
 * action bar.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.RopeAnchorBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class RopeAnchorBlock extends Block implements EntityBlock {
    public RopeAnchorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public RopeAnchorBlock() {
        this(BlockBehaviour.Properties.of()
                .strength(2.0f)
                .sound(SoundType.CHAIN)
                .noOcclusion());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new RopeAnchorBlockEntity(pos, state);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(state, level, pos, oldState, moving);
        if (!level.isClientSide()) {
            BlockEntity be = level.getBlockEntity(pos);
            if (be != null) {
                CompoundTag tag = be.getPersistentData();
                // Values already in the tag are kept; only a missing length sets both defaults.
                if (!tag.contains("rope_length")) {
                    tag.putInt("rope_length", 12);
                    tag.putInt("rope_axis", 0);
                }
            }
        }
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS.withoutItem();
        }
        BlockEntity be = level.getBlockEntity(pos);
        if (be == null) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        CompoundTag tag = be.getPersistentData();
        // A missing length reads as 0, which the clamp below raises to 3.
        int length = tag.getIntOr("rope_length", 0);
        // A plain use adds 2 and a sneaking use takes 1, and the result is clamped to 3..48: 47
        // becomes 48, and 3 stays at 3 when shortened.
        int delta = player.isShiftKeyDown() ? -1 : 2;
        length = Math.max(3, Math.min(48, length + delta));
        tag.putInt("rope_length", length);
        // setChanged marks the block entity dirty so the new length is saved.
        be.setChanged();
        player.displayClientMessage(Component.translatable("message.block_effect.rope.length", length), true);
        return InteractionResult.SUCCESS.withoutItem();
    }
}
