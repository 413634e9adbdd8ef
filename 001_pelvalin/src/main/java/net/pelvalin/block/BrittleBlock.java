/*
 * Platform that cracks, vanishes and returns. Its state carries a HIDDEN flag that empties every
 * shape, and its block entity reports whether it is crumbling or waiting hidden. stepOn passes
 * contact to BrittleBlockLogic and starts a scheduled tick once crumbling begins. Each tick
 * advances the logic and schedules another two ticks later while either status holds, so the cycle
 * runs only while ticks are scheduled. Fresh placements reset the logic, and a wrench opens the
 * break-time config.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.BrittleBlockEntity;
import net.pelvalin.block.parkour.BrittleCapable;
import net.pelvalin.content.parkour.BrittleBlockLogic;
import net.pelvalin.content.parkour.ParkourWrenchInteract;
import net.minecraft.core.BlockPos;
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
 * A platform that cracks once stepped on, vanishes when its fuse runs out (HIDDEN) and comes back
 * later; BrittleBlockLogic drives the cycle.
 */
public class BrittleBlock extends Block implements EntityBlock, BrittleCapable {

    /**
     * State flag given to the shared brittle logic through hiddenProperty(); false means solid and
     * visible.
     */
    public static final BooleanProperty HIDDEN = BooleanProperty.create("hidden");
    /**
     * One empty shape, shared by all three shape queries while the block is hidden.
     */
    private static final VoxelShape EMPTY = Shapes.empty();

    public BrittleBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // HIDDEN must also be added in createBlockStateDefinition, or setting it here fails; the
        // default is visible, so a placed block starts solid.
        this.registerDefaultState(this.stateDefinition.any().setValue(HIDDEN, false));
    }

    /**
     * noOcclusion keeps neighbouring faces drawn, which matters once the block turns hidden and
     * shows nothing.
     */
    public BrittleBlock() {
        this(BlockBehaviour.Properties.of()
                .sound(SoundType.GRAVEL)
                .strength(0.6F, 3.0F)
                .noOcclusion());
    }

    /**
     * These two BrittleCapable methods let the shared logic handle this block and the brittle
     * climbing hold alike.
     */
    @Override
    public BooleanProperty hiddenProperty() {
        return HIDDEN;
    }

    @Override
    public Block asBlock() {
        return this;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HIDDEN);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // While hidden the block has no outline, collision or visual shape.
        return state.getValue(HIDDEN) ? EMPTY : Shapes.block();
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // An empty collision shape lets entities fall through while the block is hidden.
        return state.getValue(HIDDEN) ? EMPTY : Shapes.block();
    }

    @Override
    public VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.getValue(HIDDEN) ? EMPTY : Shapes.block();
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // Only a fresh placement resets the cycle; hiding and showing swap states of this same
        // block and must not.
        if (!level.isClientSide() && !oldState.is(this)) {
            // The logic sets up the cycle only on the server and only when a different block stood
            // here before.
            BrittleBlockLogic.onPlace(level, pos);
        }
    }

    @Override
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
        super.stepOn(level, pos, state, entity);
        if (level instanceof ServerLevel server) {
            // The step is reported before the crumbling check, so a crack started by this step
            // already schedules the first tick, one tick later.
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
        // The logic runs before the status check, so a block that has just finished its cycle
        // schedules no further tick.
        BrittleBlockLogic.tick(level, pos, state);
        // Keeps ticking while the fuse burns or the respawn is pending.
        BrittleBlockEntity be = BrittleBlockLogic.getEntity(level, pos);
        if (be != null && (be.isCrumbling() || be.isHiddenWaiting())) {
            // The two-tick interval sets how often the fuse and the respawn timer are checked.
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
        // A wrench opens the break-time config; otherwise the empty-hand interaction runs.
        if (ParkourWrenchInteract.tryOpenConfig(level, pos, player, ParkourWrenchInteract.ConfigKind.BRITTLE)) {
            // A handled wrench use ends the interaction here; otherwise TRY_WITH_EMPTY_HAND lets
            // the empty-hand interaction run.
            return InteractionResult.SUCCESS.withoutItem();
        }
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // BrittleBlockLogic.getEntity returns this entity, which the tick loop checks for
        // crumbling and hidden-waiting status.
        return new BrittleBlockEntity(pos, state);
    }
}
