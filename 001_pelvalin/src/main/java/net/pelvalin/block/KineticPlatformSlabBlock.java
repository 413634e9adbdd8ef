/*
 * Metal slab that passes right-clicks on to the kinetic platform controller it belongs to, so the
 * player can configure that platform from the slab. On the server, KineticMagnetHelper finds the
 * controller entity, and its position goes to KineticPlatformModifierInteract.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.KineticPlatformBlockEntity;
import net.pelvalin.content.kinetic.KineticMagnetHelper;
import net.pelvalin.content.kinetic.KineticPlatformModifierInteract;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class KineticPlatformSlabBlock extends Block {
    public KineticPlatformSlabBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public KineticPlatformSlabBlock() {
        this(BlockBehaviour.Properties.of()
                .strength(3.0f)
                .sound(SoundType.METAL));
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        // Only the server searches for the controller; on the client the click is reported as
        // handled at once.
        if (level instanceof ServerLevel serverLevel) {
            KineticPlatformBlockEntity controller = KineticMagnetHelper.findPlatformController(serverLevel, pos);
            // Success needs both a controller and a change accepted by tryConfigure; otherwise
            // TRY_WITH_EMPTY_HAND passes the click to the empty-hand path.
            if (controller != null && KineticPlatformModifierInteract.tryConfigure(level, controller.getBlockPos(), player)) {
                return InteractionResult.SUCCESS.withoutItem();
            }
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        return InteractionResult.SUCCESS.withoutItem();
    }
}
