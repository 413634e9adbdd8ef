/*
 * Base for wood climbing holds. Each hold adds a horizontal facing and a shape variant to the
 * layered wood state, and each subclass only picks a scale. ClimbingHoldSupport works out the
 * placed state and then getStateForPlacement decides the wood: a fresh hold takes it from the
 * placing context, while stacking onto the same block needs matchesWood to pass. Support checks
 * also go through ClimbingHoldSupport. The shape comes from ClimbingHoldShapes, using the facing,
 * variant, layer count and holdScale.
 */
package net.pelvalin.block;

import net.pelvalin.init.WoodShapeReg;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class WoodClimbingHoldBlock extends LayeredWoodBlock {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<ClimbingHoldVariant> VARIANT = EnumProperty.create("variant", ClimbingHoldVariant.class);

    protected WoodClimbingHoldBlock(BlockBehaviour.Properties properties, WoodShapeReg.Kind shapeKind) {
        super(properties, shapeKind);
        // The default is oak, facing north, HOLD_0 and one layer. WOOD and LAYERS are the
        // inherited properties.
        this.registerDefaultState((BlockState)((BlockState)((BlockState)((BlockState)((BlockState)this.stateDefinition.any())
                .setValue(WOOD, WoodCrateWood.OAK))
                .setValue(FACING, Direction.NORTH))
                .setValue(VARIANT, ClimbingHoldVariant.HOLD_0))
                .setValue(LAYERS, 1));
    }

    protected abstract ClimbingHoldScale holdScale();

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The super call registers the inherited properties. Without it, setting WOOD and LAYERS
        // in the constructor would throw, because a state only accepts values for properties in
        // its definition.
        super.createBlockStateDefinition(builder);
        builder.add(FACING, VARIANT);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The clicked cell is read before the placement is computed, so a stack can be detected by
        // comparing against what was already there.
        BlockState existing = context.getLevel().getBlockState(context.getClickedPos());
        BlockState placed = ClimbingHoldSupport.getStateForPlacement(this, this.defaultBlockState(), FACING, VARIANT, context);

        // A null result from the support helper means the hold cannot go here, and returning null
        // cancels the placement.
        if (placed == null) {
            return null;
        }

        // Stacking onto an existing hold keeps its wood and requires a matching item
        if (placed.is(this) && existing.is(this)) {
            if (!this.matchesWood(existing, context)) {
                return null;
            }
            return placed;
        }

        // Any other result, including a brand new hold, takes its wood from the placing context.
        return placed.setValue(WOOD, woodFromContext(context));
    }

    @Override
    protected BlockState newPlacementState(BlockPlaceContext context) {
        return this.defaultBlockState().setValue(WOOD, woodFromContext(context));
    }

    @Override
    protected boolean canStack(BlockState existing, BlockPlaceContext context, Direction clickFace) {
        return this.matchesWood(existing, context) && this.canStackLayers(existing);
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return ClimbingHoldSupport.canSurvive(level, pos, state, FACING);
    }

    @Override
    protected VoxelShape shapeForState(BlockState state) {
        return ClimbingHoldShapes.shapeFor(
                state.getValue(FACING),
                state.getValue(VARIANT),
                state.getValue(LAYERS),
                this.holdScale()
        );
    }
}
