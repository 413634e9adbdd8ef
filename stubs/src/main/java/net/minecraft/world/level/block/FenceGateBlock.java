// Part of the stand-in host: stands for the game's fence gate: faces the placer's way, opens and closes when used
// (swinging away from the player), and lets entities through while open.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FenceGateBlock extends HorizontalDirectionalBlock {
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    public static final BooleanProperty IN_WALL = BlockStateProperties.IN_WALL;
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    private final WoodType type;

    public FenceGateBlock(BlockBehaviour.Properties properties, WoodType type) {
        super(properties);
        this.type = type;
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(OPEN, false)
                .setValue(POWERED, false).setValue(IN_WALL, false));
    }

    public FenceGateBlock(WoodType type, BlockBehaviour.Properties properties) {
        this(properties, type);
    }

    public WoodType type() {
        return type;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, OPEN, POWERED, IN_WALL);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Only FACING is set; the game's fence gate also sets OPEN and POWERED from a redstone
        // signal and IN_WALL from adjacent walls, which stay false here.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        BlockState next;
        if (state.getValue(OPEN)) {
            next = state.setValue(OPEN, false);
        } else {
            Direction look = player == null ? state.getValue(FACING) : player.getDirection();
            next = state.setValue(OPEN, true);
            if (state.getValue(FACING) == look.getOpposite()) next = next.setValue(FACING, look);
        }
        level.setBlock(pos, next, 10);
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // IN_WALL is ignored here, while the game lowers the gate's shape by three pixels inside a
        // wall.
        return state.getValue(FACING).getAxis() == Direction.Axis.X ? box(6, 0, 0, 10, 16, 16) : box(0, 0, 6, 16, 16, 10);
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        if (state.getValue(OPEN)) return Shapes.empty();
        return state.getValue(FACING).getAxis() == Direction.Axis.X ? box(6, 0, 0, 10, 24, 16) : box(0, 0, 6, 16, 24, 10);
    }
}
