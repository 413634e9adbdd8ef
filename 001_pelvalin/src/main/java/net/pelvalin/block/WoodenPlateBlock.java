/*
 * Flat wooden plate that lies on the floor or hangs under a ceiling and thickens with each layer.
 * Its own FACING property allows only UP and DOWN. Clicking the underside of a block gives DOWN
 * and any other face gives UP. shapeFor turns the facing and LAYERS into a full-width box at the
 * bottom or top of the cell.
 */
package net.pelvalin.block;

import net.pelvalin.init.WoodShapeReg;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WoodenPlateBlock extends LayeredWoodBlock {
    /**
     * The property is named facing like the standard one, but it is limited to UP and DOWN, so a
     * state can never hold a horizontal value.
     */
    public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class, Direction.UP, Direction.DOWN);

    public WoodenPlateBlock() {
        this(BlockBehaviour.Properties.of().strength(1.0F).sound(SoundType.WOOD).noOcclusion());
    }

    public WoodenPlateBlock(BlockBehaviour.Properties properties) {
        super(properties, WoodShapeReg.Kind.PLATE);
        this.registerDefaultState((BlockState)((BlockState)((BlockState)this.stateDefinition.any()
                .setValue(WOOD, WoodCrateWood.OAK))
                .setValue(FACING, Direction.UP))
                .setValue(LAYERS, 1));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(FACING);
    }

    @Override
    protected BlockState newPlacementState(BlockPlaceContext context) {
        Direction face = context.getClickedFace();
        // Clicking the underside of a block puts the plate in the cell below, so DOWN pins it to
        // that cell's ceiling. Top and side clicks rest it on the floor.
        Direction facing = face == Direction.DOWN ? Direction.DOWN : Direction.UP;
        return this.defaultBlockState()
                .setValue(WOOD, woodFromContext(context))
                .setValue(FACING, facing);
    }

    @Override
    protected boolean canStack(BlockState existing, BlockPlaceContext context, Direction clickFace) {
        return this.matchesWood(existing, context) && this.canStackLayers(existing);
    }

    @Override
    protected VoxelShape shapeForState(BlockState state) {
        return shapeFor(state.getValue(FACING), state.getValue(LAYERS));
    }

    public static VoxelShape shapeFor(Direction facing, int layers) {
        int depth = layerDepth(layers);
        return switch (facing) {
            // For depth 2, UP spans y 0 to 2 and DOWN spans y 14 to 16, each covering the full 16
            // by 16 footprint.
            case UP -> box(0.0, 0.0, 0.0, 16.0, depth, 16.0);
            case DOWN -> box(0.0, 16.0 - depth, 0.0, 16.0, 16.0, 16.0);
            // FACING can only be UP or DOWN, so this full-block branch exists only to make the
            // switch exhaustive.
            default -> Shapes.block();
        };
    }
}
