/*
 * Wooden panel that uses LayeredPanelBlock's FACING property and shape builder, so its geometry
 * for a given facing and layer count matches that class. The facing is the player's horizontal
 * look direction at placement. Stacking needs the wood to match and
 * LayeredPanelBlock.isPanelStackFace to accept the clicked face, not canStackLayers as the beam,
 * plate and corner use.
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
import net.minecraft.world.phys.shapes.VoxelShape;

public class WoodenPanelBlock extends LayeredWoodBlock {
    public WoodenPanelBlock() {
        this(BlockBehaviour.Properties.of().strength(1.0F).sound(SoundType.WOOD).noOcclusion());
    }

    public WoodenPanelBlock(BlockBehaviour.Properties properties) {
        super(properties, WoodShapeReg.Kind.PANEL);
        // The default is oak, facing north, with one layer, stored in LayeredPanelBlock's FACING
        // property.
        this.registerDefaultState((BlockState)((BlockState)((BlockState)this.stateDefinition.any()
                .setValue(WOOD, WoodCrateWood.OAK))
                .setValue(LayeredPanelBlock.FACING, Direction.NORTH))
                .setValue(LAYERS, 1));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // The facing property belongs to LayeredPanelBlock, and adding it here is what lets this
        // block's states hold it.
        builder.add(LayeredPanelBlock.FACING);
    }

    @Override
    protected VoxelShape shapeForState(BlockState state) {
        return LayeredPanelBlock.shapeFor(state.getValue(LayeredPanelBlock.FACING), state.getValue(LAYERS));
    }

    @Override
    protected BlockState newPlacementState(BlockPlaceContext context) {
        return this.defaultBlockState()
                .setValue(WOOD, woodFromContext(context))
                .setValue(LayeredPanelBlock.FACING, context.getHorizontalDirection());
    }

    @Override
    protected boolean canStack(BlockState existing, BlockPlaceContext context, Direction clickFace) {
        return this.matchesWood(existing, context) && LayeredPanelBlock.isPanelStackFace(existing, clickFace);
    }
}
