/*
 * A full-cube block whose outline, collision and visual shape exist only while its VISIBLE state
 * is true. On the server, placing it hands the position to BlinkBlockLogic and schedules a tick
 * two game ticks later. Each tick runs the logic again and schedules the next one, so the loop
 * keeps going while the block remains. Using an item on it may open a BLINK config through
 * ParkourWrenchInteract. Each block carries a BlinkBlockEntity.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.BlinkBlockEntity;
import net.pelvalin.block.parkour.BlinkCapable;
import net.pelvalin.content.parkour.BlinkBlockLogic;
import net.pelvalin.content.parkour.ParkourWrenchInteract;
import net.minecraft.core.BlockPos;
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

public class BlinkBlock extends Block implements EntityBlock, BlinkCapable {

    public static final BooleanProperty VISIBLE = BooleanProperty.create("visible");
    /**
     * One shared empty shape, returned whenever the block is hidden.
     */
    private static final VoxelShape EMPTY = Shapes.empty();

    public BlinkBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public BlinkBlock() {
        this(BlockBehaviour.Properties.of()
                .sound(SoundType.STONE)
                .strength(0.8F, 3.0F)
                .noOcclusion());
        // Blocks made with this constructor start visible.
        this.registerDefaultState(this.stateDefinition.any().setValue(VISIBLE, true));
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
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(VISIBLE);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // A full cube when VISIBLE is true and nothing when false, so a hidden block can neither
        // be stood on nor targeted.
        return state.getValue(VISIBLE) ? Shapes.block() : EMPTY;
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.getValue(VISIBLE) ? Shapes.block() : EMPTY;
    }

    @Override
    public VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.getValue(VISIBLE) ? Shapes.block() : EMPTY;
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // Only the server side starts the loop; the client never schedules ticks for this block.
        if (level instanceof ServerLevel server) {
            BlinkBlockLogic.onPlace(server, pos);
            level.scheduleTick(pos, this, 2);
        }
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.tick(state, level, pos, random);
        BlinkBlockLogic.tick(level, pos, state);
        // Rescheduling here keeps a steady two-tick cadence; without it the loop would stop after
        // one tick.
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
        // A successful open consumes the click without using the item. Otherwise the interaction
        // falls through to the empty-hand path.
        if (ParkourWrenchInteract.tryOpenConfig(level, pos, player, ParkourWrenchInteract.ConfigKind.BLINK)) {
            return InteractionResult.SUCCESS.withoutItem();
        }
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BlinkBlockEntity(pos, state);
    }

}
