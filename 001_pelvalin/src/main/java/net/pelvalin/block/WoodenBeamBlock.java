/*
 * Horizontal wood beam that hangs against the top of its cell on the side it faces and gets
 * thicker with each layer. Placement takes the facing from the player's look, and stacking needs
 * the wood to match and canStackLayers to agree. The beam survives only while the block it faces
 * offers a sturdy face back toward it.
 */
package net.pelvalin.block;

import net.pelvalin.init.WoodShapeReg;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WoodenBeamBlock extends LayeredWoodBlock {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    public WoodenBeamBlock() {
        this(BlockBehaviour.Properties.of().strength(1.0F).sound(SoundType.WOOD).noOcclusion());
    }

    public WoodenBeamBlock(BlockBehaviour.Properties properties) {
        super(properties, WoodShapeReg.Kind.BEAM);
        this.registerDefaultState((BlockState)((BlockState)((BlockState)this.stateDefinition.any()
                .setValue(WOOD, WoodCrateWood.OAK))
                .setValue(FACING, Direction.NORTH))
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
        // Clicking a wall face points the beam the way the player looks, into that wall. Clicking
        // a top or bottom face uses the opposite direction, so the beam faces back toward the
        // player.
        Direction facing = face.getAxis().isHorizontal()
                ? context.getHorizontalDirection()
                : context.getHorizontalDirection().getOpposite();
        return this.defaultBlockState()
                .setValue(WOOD, woodFromContext(context))
                .setValue(FACING, facing);
    }

    @Override
    protected boolean canStack(BlockState existing, BlockPlaceContext context, Direction clickFace) {
        return this.matchesWood(existing, context) && this.canStackLayers(existing);
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        Direction facing = state.getValue(FACING);
        // This checks the neighbour in the facing direction, on its side that touches the beam.
        // Once that face is not sturdy, canSurvive returns false.
        return level.getBlockState(pos.relative(facing)).isFaceSturdy(level, pos.relative(facing), facing.getOpposite());
    }

    @Override
    protected VoxelShape shapeForState(BlockState state) {
        return shapeFor(state.getValue(FACING), state.getValue(LAYERS));
    }

    public static VoxelShape shapeFor(Direction facing, int layers) {
        // The depth sets both the beam's height, measured down from the top at 16, and how far it
        // reaches in from the facing side. For depth 4 facing NORTH, the box is x 0 to 16, y 12 to
        // 16, z 0 to 4.
        int depth = layerDepth(layers);
        double top = 16.0;
        double bottom = top - depth;

        return switch (facing) {
            case NORTH -> box(0.0, bottom, 0.0, 16.0, top, depth);
            case SOUTH -> box(0.0, bottom, 16.0 - depth, 16.0, top, 16.0);
            case EAST -> box(16.0 - depth, bottom, 0.0, 16.0, top, 16.0);
            case WEST -> box(0.0, bottom, 0.0, depth, top, 16.0);
            // FACING only holds horizontal values, so this branch is never reached; it is there to
            // make the switch exhaustive.
            default -> Shapes.empty();
        };
    }
}
