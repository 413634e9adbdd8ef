// Part of the stand-in host: stands for the game's stairs: a bottom (or top) half plus a step on the facing side,
// facing the way the placer looks, upside down when placed against a ceiling or the upper half of a side.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class StairBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    /**
     * There are only FACING and HALF, while the game's stairs also carry SHAPE for inner and outer
     * corners and WATERLOGGED, so here a stair is always straight.
     */
    public static final EnumProperty<Half> HALF = BlockStateProperties.HALF;

    private final Supplier<BlockState> baseState;

    public StairBlock(Supplier<BlockState> baseState, BlockBehaviour.Properties properties) {
        super(properties);
        this.baseState = baseState;
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(HALF, Half.BOTTOM));
    }

    public StairBlock(BlockState baseState, BlockBehaviour.Properties properties) {
        this(() -> baseState, properties);
    }

    /** The block these stairs are made of. */
    public BlockState getBaseState() {
        return baseState.get();
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, HALF);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Direction face = context.getClickedFace();
        double fy = context.getClickLocation().y - context.getClickedPos().getY();
        Half half = face == Direction.DOWN || (face != Direction.UP && fy > 0.5) ? Half.TOP : Half.BOTTOM;
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection()).setValue(HALF, half);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        boolean top = state.getValue(HALF) == Half.TOP;
        VoxelShape slab = top ? box(0, 8, 0, 16, 16, 16) : box(0, 0, 0, 16, 8, 16);
        double y1 = top ? 0 : 8, y2 = top ? 8 : 16;
        VoxelShape step = switch (state.getValue(FACING)) {
            case SOUTH -> box(0, y1, 8, 16, y2, 16);
            case WEST -> box(0, y1, 0, 8, y2, 16);
            case EAST -> box(8, y1, 0, 16, y2, 16);
            default -> box(0, y1, 0, 16, y2, 8);
        };
        return Shapes.or(slab, step);
    }
}
