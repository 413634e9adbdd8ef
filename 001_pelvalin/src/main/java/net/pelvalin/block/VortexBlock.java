/*
 * Vortex block that runs VortexLogic on a tick that reschedules itself every 2 game ticks, and
 * lets the player tune its radius and spin. Settings are kept in the block entity's persistent
 * data as vortex_radius and vortex_spin. On placement, VortexLogic fills in defaults when no
 * radius is stored, and the tick loop starts. A plain use cycles the spin and a sneaking use
 * cycles the radius, each showing the new value in the action bar.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.VortexBlockEntity;
import net.pelvalin.content.kinetic.VortexLogic;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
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

public class VortexBlock extends Block implements EntityBlock {
    public VortexBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public VortexBlock() {
        this(BlockBehaviour.Properties.of()
                .strength(2.0f)
                .sound(SoundType.AMETHYST)
                .noOcclusion());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new VortexBlockEntity(pos, state);
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.tick(state, level, pos, random);
        BlockEntity be = level.getBlockEntity(pos);
        // VortexLogic runs only when the entity here is a VortexBlockEntity, but the next tick is
        // scheduled either way.
        if (be instanceof VortexBlockEntity vortex) {
            VortexLogic.tick(level, pos, vortex);
        }
        // Rescheduling on every run keeps the vortex going; without it the block would tick only
        // once after placement.
        level.scheduleTick(pos, this, 2);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(state, level, pos, oldState, moving);
        if (!level.isClientSide()) {
            BlockEntity be = level.getBlockEntity(pos);
            if (be != null && !be.getPersistentData().contains("vortex_radius")) {
                VortexLogic.applyDefaults(be.getPersistentData());
            }
            // This first scheduled tick starts the loop that tick keeps going.
            level.scheduleTick(pos, this, 2);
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
        if (player.isShiftKeyDown()) {
            // Radius goes up by 1 and wraps back to 2 once it passes 12, so 12 becomes 2 on the
            // next sneaking use; a missing value reads as 0 and becomes 1.
            double radius = tag.getDoubleOr("vortex_radius", 0.0) + 1.0;
            if (radius > 12.0) {
                radius = 2.0;
            }
            tag.putDouble("vortex_radius", radius);
            player.displayClientMessage(Component.translatable("message.block_effect.vortex.radius", (int) radius), true);
        } else {
            // Spin goes up by 0.1 and wraps to 0.1 once it would pass 2.0; the message rounds it
            // to one decimal.
            double spin = tag.getDoubleOr("vortex_spin", 0.0) + 0.1;
            if (spin > 2.0) {
                spin = 0.1;
            }
            tag.putDouble("vortex_spin", spin);
            player.displayClientMessage(Component.translatable("message.block_effect.vortex.spin", String.format("%.1f", spin)), true);
        }
        be.setChanged();
        return InteractionResult.SUCCESS.withoutItem();
    }
}
