/*
 * Propeller hub driven by a server tick loop that reschedules itself. Placing it on the server
 * schedules the first tick one game tick later, and each tick passes the block entity to
 * PropellerLogic and then queues the next tick. When an item is used on the block,
 * KineticWindModifierInteract decides whether to open the wind config; otherwise the click falls
 * through to the empty-hand path.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.PropellerBlockEntity;
import net.pelvalin.content.kinetic.KineticWindModifierInteract;
import net.pelvalin.content.kinetic.PropellerLogic;
import net.minecraft.core.BlockPos;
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

/**
 * A spinning propeller hub; PropellerLogic turns it and pushes entities every tick. The modifier
 * opens its wind settings.
 */
public class PropellerBlock extends Block implements EntityBlock {
    public PropellerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Default properties: strength 2.0, metal sound, and no occlusion, so faces next to the hub
     * are not culled.
     */
    public PropellerBlock() {
        this(BlockBehaviour.Properties.of()
                .strength(2.0f)
                .sound(SoundType.METAL)
                .noOcclusion());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PropellerBlockEntity(pos, state);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(state, level, pos, oldState, moving);
        // Scheduling happens only on the server, because the tick callback needs a ServerLevel.
        if (!level.isClientSide()) {
            level.scheduleTick(pos, this, 1);
        }
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.tick(state, level, pos, random);
        // The pattern match skips the spin step when the block entity is missing or of another
        // type, but the loop still continues below.
        if (level.getBlockEntity(pos) instanceof PropellerBlockEntity propeller) {
            PropellerLogic.tick(level, pos, propeller);
        }
        // This reschedules even when no block entity was found, so the loop does not stop by
        // itself while the block is in place.
        level.scheduleTick(pos, this, 1);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        // A successful config open consumes the click without using the held item.
        if (KineticWindModifierInteract.tryOpenConfig(level, pos, player, state)) {
            return InteractionResult.SUCCESS.withoutItem();
        }
        // TRY_WITH_EMPTY_HAND sends the click on to useWithoutItem, which this class does not
        // override.
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }
}
