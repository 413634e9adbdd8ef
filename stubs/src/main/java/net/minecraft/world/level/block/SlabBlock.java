// Part of the stand-in host: stands for the game's slab: a bottom or top half; a second slab placed into
// the empty half makes it a double slab.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SlabBlock extends Block {
    /**
     * There is no WATERLOGGED property, unlike the game's slab.
     */
    public static final EnumProperty<SlabType> TYPE = BlockStateProperties.SLAB_TYPE;

    public SlabBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(TYPE, SlabType.BOTTOM));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(TYPE);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos pos = context.getClickedPos();
        BlockState existing = context.getLevel().getBlockState(pos);
        if (existing.is(this)) return existing.setValue(TYPE, SlabType.DOUBLE);
        Direction face = context.getClickedFace();
        double fy = context.getClickLocation().y - pos.getY();
        return defaultBlockState().setValue(TYPE, face == Direction.DOWN || (face != Direction.UP && fy > 0.5) ? SlabType.TOP : SlabType.BOTTOM);
    }

    @Override
    public boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        SlabType type = state.getValue(TYPE);
        ItemStack held = context.getItemInHand();
        if (type == SlabType.DOUBLE || held.isEmpty() || held.getItem() != asItem()) return false;
        // The game applies this face test only when the slab itself was clicked, and otherwise
        // allows the merge outright, which this stub does not.
        Direction face = context.getClickedFace();
        double frac = context.getClickLocation().y - Math.floor(context.getClickLocation().y);
        if (type == SlabType.BOTTOM) return face == Direction.UP || (face.getAxis() != Direction.Axis.Y && frac > 0.5);
        return face == Direction.DOWN || (face.getAxis() != Direction.Axis.Y && frac <= 0.5);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.getValue(TYPE)) {
            case TOP -> box(0, 8, 0, 16, 16, 16);
            case BOTTOM -> box(0, 0, 0, 16, 8, 16);
            case DOUBLE -> Shapes.block();
        };
    }
}
