/*
 * Base for blocks that grow in place: placing the same block item on an existing one raises its
 * LAYERS value instead of making a new block, up to eight layers. canBeReplaced lets the placement
 * target the existing block, and getStateForPlacement then adds the layer there. Subclasses decide
 * when stacking is allowed, what a fresh block looks like and which shape each state has. Outline,
 * interaction and collision all use that one subclass shape, while the visual shape is always
 * empty.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Kerrostettava lohko: saman lohkon useampi {@link #LAYERS}-tila muodostaa yhden pinon.
 */
public abstract class AbstractLayeredBlock extends Block {

    public static final IntegerProperty LAYERS = BlockStateProperties.LAYERS;
    /** Maksimi kerrosta yhdessä pylväässä. */
    public static final int MAX_LAYERS = 8;
    /** MC pikseliä per kerros. */
    protected static final int PIXELS_PER_LAYER = 2;

    protected AbstractLayeredBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Every new block starts with one layer.
        registerDefaultState(this.stateDefinition.any().setValue(LAYERS, 1));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LAYERS);
    }

    /**
     * Sallii saman lohkon lisäämisen pinoon, ellei pelaaja kyyristy.
     */
    @Override
    public boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        // Sneaking opts out of stacking and falls back to the normal replace rule.
        if (context.getPlayer() != null && context.getPlayer().isShiftKeyDown()) {
            return super.canBeReplaced(state, context);
        }
        ItemStack stack = context.getItemInHand();
        // Returning true makes the placement reuse this position, which is what lets
        // getStateForPlacement find the existing stack there. Only the same block with fewer than
        // eight layers qualifies, and the subclass still has the final say.
        if (stack.getItem() instanceof BlockItem blockItem
                && blockItem.getBlock() == this
                && canStackLayers(state)) {
            return canStack(state, context, context.getClickedFace());
        }
        return super.canBeReplaced(state, context);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState clicked = context.getLevel().getBlockState(context.getClickedPos());
        Direction face = context.getClickedFace();
        // A stack that may grow goes from, say, 3 layers to 4. A stack already at 8 yields null,
        // so the placement is cancelled rather than starting a new block.
        if (clicked.is(this) && canStack(clicked, context, face)) {
            int layers = clicked.getValue(LAYERS);
            if (layers < MAX_LAYERS) {
                return clicked.setValue(LAYERS, layers + 1);
            }
            return null;
        }
        // Fresh placement only when the target spot accepts a block; otherwise null cancels it.
        if (!context.canPlace()) {
            return null;
        }
        return newPlacementState(context);
    }

    /**
     * Uuden lohkon tila, kun olemassa olevaa pinoa ei kasvateta.
     */
    protected abstract BlockState newPlacementState(BlockPlaceContext context);

    /**
     * Saako lisäys kasvattaa olemassa olevaa pinoa; alaluokka päättää säännön.
     */
    protected abstract boolean canStack(BlockState existing, BlockPlaceContext context, Direction clickFace);

    /** Tilan mukainen muoto. */
    protected abstract VoxelShape shapeForState(BlockState state);

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shapeForState(state);
    }

    public VoxelShape getInteractionShape(BlockState state, BlockGetter level, BlockPos pos) {
        return shapeForState(state);
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shapeForState(state);
    }

    @Override
    public VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.empty();
    }

    protected static boolean canStackLayers(BlockState existing) {
        return existing.getValue(LAYERS) < MAX_LAYERS;
    }

    /**
     * Depth in pixels for a layer count, capped at a full block: 3 layers give 6, and 8 layers
     * give 16.
     */
    protected static int layerDepth(int layers) {
        return Math.min(16, layers * PIXELS_PER_LAYER);
    }
}
