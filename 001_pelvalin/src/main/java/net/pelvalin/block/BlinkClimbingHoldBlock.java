/*
 * A climbing hold that adds the same VISIBLE flag and two-tick server loop as the plain blink
 * block, on top of the shared hold behaviour. Placement, stacking, facing, variant and survival
 * come unchanged from the hold base. Only the shapes change: when VISIBLE is false, the outline,
 * interaction and collision shapes are all empty. The server loop hands the position to
 * BlinkBlockLogic on placement and on every tick, then reschedules itself two ticks ahead. Using
 * an item may open the BLINK config through ParkourWrenchInteract.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.BlinkClimbingHoldBlockEntity;
import net.pelvalin.block.parkour.BlinkCapable;
import net.pelvalin.content.parkour.BlinkBlockLogic;
import net.pelvalin.content.parkour.ParkourWrenchInteract;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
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
 * Vilkkuva kiipeilyote; muoto ja törmäys ovat olemassa vain kun {@link #VISIBLE}=true.
 */
public class BlinkClimbingHoldBlock extends AbstractSpecialClimbingHoldBlock
        implements EntityBlock, BlinkCapable {

    public static final BooleanProperty VISIBLE = BooleanProperty.create("visible");
    private static final VoxelShape EMPTY = Shapes.empty();

    public BlinkClimbingHoldBlock() {
        this(BlockBehaviour.Properties.of()
                .strength(1.0F)
                .sound(SoundType.WOOD)
                .noOcclusion());
    }

    public BlinkClimbingHoldBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Registered again here because only this class adds VISIBLE to the state. New holds start
        // visible, facing north, with the first variant and one layer.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(VARIANT, ClimbingHoldVariant.HOLD_0)
                .setValue(LAYERS, 1)
                .setValue(VISIBLE, true));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // Keeps the hold's LAYERS, FACING and VARIANT properties before adding VISIBLE.
        builder.add(VISIBLE);
    }

    @Override
    public BooleanProperty visibleProperty() {
        return VISIBLE;
    }

    @Override
    public Block asBlock() {
        return this;
    }

    @Override
    protected VoxelShape shapeForState(BlockState state) {
        // Routing the hidden case through shapeForState empties getShape, getInteractionShape and
        // the base collision shape at once. A visible hold keeps its usual layered box.
        return state.getValue(VISIBLE) ? super.shapeForState(state) : EMPTY;
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Repeats the VISIBLE check for collision; when visible, the base call resolves back to
        // shapeForState.
        return state.getValue(VISIBLE) ? super.getCollisionShape(state, level, pos, context) : EMPTY;
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        if (level instanceof ServerLevel server) {
            BlinkBlockLogic.onPlace(server, pos);
            // Only the server starts the two-tick loop; a client-side placement schedules nothing.
            level.scheduleTick(pos, this, 2);
        }
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.tick(state, level, pos, random);
        BlinkBlockLogic.tick(level, pos, state);
        // Each tick reschedules the next; without this line the hold would run the logic only
        // once.
        level.scheduleTick(pos, this, 2);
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
        // Shares the BLINK config kind with the plain blink block. A miss falls through to the
        // empty-hand interaction.
        if (ParkourWrenchInteract.tryOpenConfig(level, pos, player, ParkourWrenchInteract.ConfigKind.BLINK)) {
            return InteractionResult.SUCCESS.withoutItem();
        }
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BlinkClimbingHoldBlockEntity(pos, state);
    }
}
