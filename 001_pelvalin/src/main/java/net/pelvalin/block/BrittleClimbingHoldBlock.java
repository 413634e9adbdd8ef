/*
 * Climbing hold form of the brittle platform. It adds a HIDDEN flag to the parent's facing,
 * variant and layer properties and runs the same BrittleBlockLogic cycle as BrittleBlock, with the
 * same tick scheduling and wrench config. When the hold is visible, the parent's per-state shape
 * and collision apply unchanged, and hiding empties both.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.BrittleBlockEntity;
import net.pelvalin.block.entity.BrittleClimbingHoldBlockEntity;
import net.pelvalin.block.parkour.BrittleCapable;
import net.pelvalin.content.parkour.BrittleBlockLogic;
import net.pelvalin.content.parkour.ParkourWrenchInteract;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Brittle climbing hold: cracks when stood on, vanishes (HIDDEN) and comes back, like BrittleBlock.
 */
public class BrittleClimbingHoldBlock extends AbstractSpecialClimbingHoldBlock
        implements EntityBlock, BrittleCapable {

    /**
     * This is its own property instance, not BrittleBlock's; the shared logic reaches it through
     * hiddenProperty().
     */
    public static final BooleanProperty HIDDEN = BooleanProperty.create("hidden");
    /**
     * Shared empty shape for the hidden state.
     */
    private static final VoxelShape EMPTY = Shapes.empty();

    public BrittleClimbingHoldBlock() {
        // noOcclusion keeps surrounding faces rendered, so nothing is missing behind the hold,
        // above all once it is hidden.
        this(BlockBehaviour.Properties.of()
                .strength(1.0F)
                .sound(SoundType.WOOD)
                .noOcclusion());
    }

    public BrittleClimbingHoldBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state must give every property of the definition a value: the parent's three
        // and HIDDEN, which is visible by default.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(VARIANT, ClimbingHoldVariant.HOLD_0)
                .setValue(LAYERS, 1)
                .setValue(HIDDEN, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent adds FACING, VARIANT and LAYERS first; without this call, setting them in the
        // constructor would throw.
        super.createBlockStateDefinition(builder);
        builder.add(HIDDEN);
    }

    @Override
    public BooleanProperty hiddenProperty() {
        return HIDDEN;
    }

    @Override
    public Block asBlock() {
        return this;
    }

    @Override
    protected VoxelShape shapeForState(BlockState state) {
        // The parent's shape hook is overridden, so every parent shape query built on it sees
        // nothing while the hold is hidden.
        return state.getValue(HIDDEN) ? EMPTY : super.shapeForState(state);
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Collision is overridden on its own, so a hidden hold cannot be stood on.
        return state.getValue(HIDDEN) ? EMPTY : super.getCollisionShape(state, level, pos, context);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // Hiding and showing replace this block with another state of itself, so only a different
        // old block counts as a fresh placement.
        if (!level.isClientSide() && !oldState.is(this)) {
            BrittleBlockLogic.onPlace(level, pos);
        }
    }

    @Override
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
        super.stepOn(level, pos, state, entity);
        if (level instanceof ServerLevel server) {
            // Contact is reported first, so a crack started now is seen by the crumbling check and
            // ticks from the next tick.
            BrittleBlockLogic.onStep(server, pos, entity);
            BrittleBlockEntity be = BrittleBlockLogic.getEntity(server, pos);
            if (be != null && be.isCrumbling()) {
                server.scheduleTick(pos, this, 1);
            }
        }
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.tick(state, level, pos, random);
        // The status is checked after the logic has run; once neither crumbling nor waiting hidden
        // holds, rescheduling stops and the cycle ends.
        BrittleBlockLogic.tick(level, pos, state);
        BrittleBlockEntity be = BrittleBlockLogic.getEntity(level, pos);
        if (be != null && (be.isCrumbling() || be.isHiddenWaiting())) {
            level.scheduleTick(pos, this, 2);
        }
    }

    @Override
    protected InteractionResult useItemOn(
            ItemStack stack,
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hit) {
        // Uses the same BRITTLE config kind as BrittleBlock, so both blocks share one break-time
        // menu.
        if (ParkourWrenchInteract.tryOpenConfig(level, pos, player, ParkourWrenchInteract.ConfigKind.BRITTLE)) {
            return InteractionResult.SUCCESS.withoutItem();
        }
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // BrittleBlockLogic.getEntity returns this entity, typed as BrittleBlockEntity, for the
        // hold too.
        return new BrittleClimbingHoldBlockEntity(pos, state);
    }
}
