package net.pelvalin.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Shared logic for panels mounted on a wall face. Uses a horizontal facing property plus
 * layer count; the panel hugs the wall edge (per-facing box), not the face center.
 */
public abstract class LayeredPanelBlock extends AbstractLayeredBlock {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    protected LayeredPanelBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A new panel faces north and starts with one layer.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(LAYERS, 1));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent adds LAYERS; FACING is added on top, so every state carries both.
        super.createBlockStateDefinition(builder);
        builder.add(FACING);
    }

    @Override
    protected VoxelShape shapeForState(BlockState state) {
        return shapeFor(state.getValue(FACING), state.getValue(LAYERS));
    }

    /** Panel box against the wall side given by {@code facing}, as thick as the layer count allows. */
    public static VoxelShape shapeFor(Direction facing, int layers) {
        // The box sits on the side named by facing. If layerDepth gave 4, NORTH spans z 0 to 4 and
        // SOUTH spans z 12 to 16.
        int depth = layerDepth(layers);
        return switch (facing) {
            case NORTH -> Block.box(0, 0, 0, 16, 16, depth);
            case SOUTH -> Block.box(0, 0, 16 - depth, 16, 16, 16);
            case EAST -> Block.box(16 - depth, 0, 0, 16, 16, 16);
            case WEST -> Block.box(0, 0, 0, depth, 16, 16);
            // FACING only holds horizontal values, so this full cube is reached only by up or
            // down, which no state stores.
            default -> Shapes.block();
        };
    }

    /**
     * Whether a panel in state {@code existing} can take another layer; the clicked face is not
     * checked.
     */
    public static boolean isPanelStackFace(BlockState existing, Direction clickFace) {
        return canStackLayers(existing);
    }

    /**
     * Subclasses decide the placement state and when an existing panel accepts another layer.
     */
    @Override
    protected abstract BlockState newPlacementState(BlockPlaceContext context);

    @Override
    protected abstract boolean canStack(BlockState existing, BlockPlaceContext context, Direction clickFace);
}
