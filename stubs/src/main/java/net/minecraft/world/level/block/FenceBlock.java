// Part of the stand-in host: stands for the game's fence: a post joined to the fences, gates and solid blocks
// beside it (worked out when placed); one and a half blocks high to collide with.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FenceBlock extends Block {
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
    public static final BooleanProperty EAST = BlockStateProperties.EAST;
    public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
    public static final BooleanProperty WEST = BlockStateProperties.WEST;

    public FenceBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(NORTH, false).setValue(EAST, false).setValue(SOUTH, false).setValue(WEST, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(NORTH, EAST, SOUTH, WEST);
    }

    /** Whether a fence joins the given neighbour on that side. */
    public boolean connectsTo(BlockState neighbour, boolean sturdySide, Direction side) {
        Block b = neighbour.getBlock();
        // Joins any fence or gate, whatever its kind or facing, while the game joins only fences
        // of the same kind and gates turned to meet it.
        return b instanceof FenceBlock || b instanceof FenceGateBlock || sturdySide;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockGetter level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState s = defaultBlockState();
        s = s.setValue(NORTH, joins(level, pos, Direction.NORTH));
        s = s.setValue(EAST, joins(level, pos, Direction.EAST));
        s = s.setValue(SOUTH, joins(level, pos, Direction.SOUTH));
        return s.setValue(WEST, joins(level, pos, Direction.WEST));
    }

    private boolean joins(BlockGetter level, BlockPos pos, Direction side) {
        BlockPos other = pos.relative(side);
        BlockState n = level.getBlockState(other);
        // Passes isSolid as the sturdy flag, where the game asks whether the neighbour's facing
        // side is sturdy; neighbours are read only at placement and are not refreshed when they
        // change.
        return connectsTo(n, n.isSolid(), side);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape(state, 16);
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape(state, 24);
    }

    private static VoxelShape shape(BlockState state, double h) {
        VoxelShape s = box(6, 0, 6, 10, h, 10);
        if (state.getValue(NORTH)) s = Shapes.or(s, box(7, 0, 0, 9, h, 6));
        if (state.getValue(SOUTH)) s = Shapes.or(s, box(7, 0, 10, 9, h, 16));
        if (state.getValue(WEST)) s = Shapes.or(s, box(0, 0, 7, 6, h, 9));
        if (state.getValue(EAST)) s = Shapes.or(s, box(10, 0, 7, 16, h, 9));
        return s;
    }
}
