/*
 * Defines a fan block that can face any of six directions, defaulting to UP, with a
 * FanBlockEntity. When placed on the server, it fills in FanLogic defaults if the block entity's
 * data has no "fan_range" key, then starts a one-tick cycle. Each tick runs FanLogic with the
 * fan's block entity and schedules the next tick. Using a held item on it first tries
 * KineticWindModifierInteract.tryOpenConfig, and when that declines, the interaction continues as
 * an empty-hand use.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.FanBlockEntity;
import net.pelvalin.content.kinetic.FanLogic;
import net.pelvalin.content.kinetic.KineticWindModifierInteract;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Blows entities along FACING every tick (FanLogic). The modifier opens its wind settings.
 */
public class FanBlock extends Block implements EntityBlock {
    /**
     * BlockStateProperties.FACING allows all six directions, so a fan can blow up, down or
     * sideways.
     */
    public static final DirectionProperty FACING = BlockStateProperties.FACING;

    public FanBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // UP is only the fallback; getStateForPlacement replaces it on normal placement.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.UP));
    }

    public FanBlock() {
        this(BlockBehaviour.Properties.of()
                .strength(2.0f)
                .sound(SoundType.METAL)
                .noOcclusion());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The fan blows away from the player who places it.
        return this.defaultBlockState().setValue(FACING, context.getNearestLookingDirection());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FanBlockEntity(pos, state);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(state, level, pos, oldState, moving);
        if (!level.isClientSide()) {
            BlockEntity be = level.getBlockEntity(pos);
            // The "fan_range" key marks data that is already set up. Skipping applyDefaults when
            // it is present keeps existing wind settings instead of resetting them.
            if (be != null && !be.getPersistentData().contains("fan_range")) {
                FanLogic.applyDefaults(be.getPersistentData());
            }
            // Delay 1 makes FanLogic run every game tick. The chain starts only here on the
            // server, so a fan that never passes through onPlace does not tick.
            level.scheduleTick(pos, this, 1);
        }
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.tick(state, level, pos, random);
        // When the block entity is missing or of another type, this tick skips FanLogic, but the
        // reschedule below still runs, so the fan keeps trying.
        if (level.getBlockEntity(pos) instanceof FanBlockEntity fan) {
            FanLogic.tick(level, pos, state, fan);
        }
        // Nothing else schedules this block again; this call is what keeps the fan blowing.
        level.scheduleTick(pos, this, 1);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        // The held stack is not passed; tryOpenConfig receives the level, position, player and
        // state. SUCCESS.withoutItem consumes the click without using the item.
        if (KineticWindModifierInteract.tryOpenConfig(level, pos, player, state)) {
            return InteractionResult.SUCCESS.withoutItem();
        }
        // TRY_WITH_EMPTY_HAND lets the interaction go on as an empty-hand use, so holding a
        // non-modifier item does not block a plain click.
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }
}
