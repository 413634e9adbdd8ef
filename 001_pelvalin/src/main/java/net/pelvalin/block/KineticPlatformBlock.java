/*
 * Links a kinetic platform controller block to its logic classes. Each block creates a
 * KineticPlatformBlockEntity. Placement on a server level hands that entity to
 * KineticPlatformLogic.onPlace. Using an item on the block lets KineticPlatformModifierInteract
 * try suppression first, then configuration. The block class keeps no fields, so whatever a
 * platform remembers is kept in its block entity or the logic classes.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.KineticPlatformBlockEntity;
import net.pelvalin.content.kinetic.KineticPlatformLogic;
import net.pelvalin.content.kinetic.KineticPlatformModifierInteract;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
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

/**
 * Controller of a kinetic platform. Placing it lays the slab footprint around it; the modifier
 * configures it (sneaking suppresses a moving platform).
 */
public class KineticPlatformBlock extends Block implements EntityBlock {
    public KineticPlatformBlock(BlockBehaviour.Properties properties) {
        // Properties come from the caller. The no-argument constructor below supplies a default
        // set.
        super(properties);
    }

    public KineticPlatformBlock() {
        this(BlockBehaviour.Properties.of()
                .strength(3.0f)
                .sound(SoundType.METAL));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new KineticPlatformBlockEntity(pos, state);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(state, level, pos, oldState, moving);
        // Both checks must pass. Client levels, and positions where the block entity is missing or
        // of another type, skip the footprint setup entirely.
        if (level instanceof ServerLevel server && level.getBlockEntity(pos) instanceof KineticPlatformBlockEntity platform) {
            KineticPlatformLogic.onPlace(server, pos, platform);
        }
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        // The || short-circuits: when suppression takes the click, configuration is not tried in
        // the same click.
        if (KineticPlatformModifierInteract.trySuppress(level, pos, player)
                || KineticPlatformModifierInteract.tryConfigure(level, pos, player)) {
            // Handled, without the held stack being treated as used for its own action.
            return InteractionResult.SUCCESS.withoutItem();
        }
        // Neither helper took the click, so the game goes on to the block's use without an item.
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }
}
