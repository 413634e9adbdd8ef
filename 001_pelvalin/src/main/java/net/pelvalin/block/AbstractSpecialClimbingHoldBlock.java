/*
 * Base for wall-mounted climbing holds, which add a horizontal FACING and one of eight VARIANT
 * models to the layer count. Placement, stacking and the survival check are handed to
 * ClimbingHoldSupport. The shape comes from ClimbingHoldShapes at NORMAL scale, so a hold grows
 * outward from its wall by two pixels per layer.
 */
package net.pelvalin.block;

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

/**
 * Pohjatyyppi seinään kiinnitettäville kiipeilyotteille:
 * {@link #FACING} vaakataso, {@link #VARIANT} kahdeksasta mallista,
 * {@link AbstractLayeredBlock#LAYERS} 1..{@link AbstractLayeredBlock#MAX_LAYERS}.
 */
public abstract class AbstractSpecialClimbingHoldBlock extends AbstractLayeredBlock {

    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<ClimbingHoldVariant> VARIANT =
            EnumProperty.create("variant", ClimbingHoldVariant.class);

    protected AbstractSpecialClimbingHoldBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Replaces the default set by the layered base, so the state also carries facing north and
        // the first variant.
        registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(VARIANT, ClimbingHoldVariant.HOLD_0)
                .setValue(LAYERS, 1));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(FACING, VARIANT);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Overrides the base placement entirely; ClimbingHoldSupport does its own stacking check
        // and picks the facing and a random variant.
        return ClimbingHoldSupport.getStateForPlacement(this, this.defaultBlockState(), FACING, VARIANT, context);
    }

    @Override
    protected BlockState newPlacementState(BlockPlaceContext context) {
        return this.defaultBlockState();
    }

    @Override
    protected boolean canStack(BlockState existing, BlockPlaceContext context, Direction clickFace) {
        // Stacking ignores the clicked face and the facing; the same block with room for another
        // layer is enough.
        return ClimbingHoldSupport.canStack(this, existing, context, clickFace, FACING);
    }

    /**
     * A hold survives only while the block in its FACING direction has a sturdy face turned toward
     * it.
     */
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return ClimbingHoldSupport.canSurvive(level, pos, state, FACING);
    }

    @Override
    protected VoxelShape shapeForState(BlockState state) {
        return ClimbingHoldShapes.shapeFor(state.getValue(FACING), state.getValue(VARIANT),
                state.getValue(LAYERS), ClimbingHoldScale.NORMAL);
    }
}
