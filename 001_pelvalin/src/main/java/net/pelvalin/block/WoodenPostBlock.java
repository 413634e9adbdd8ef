/*
 * Upright wooden post that spans the full height of its cell. Its square cross-section widens as
 * layers are added, and canStack allows up to eight layers.
 */
package net.pelvalin.block;

import net.pelvalin.init.WoodShapeReg;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WoodenPostBlock extends LayeredWoodBlock {
    public WoodenPostBlock() {
        this(BlockBehaviour.Properties.of().strength(1.0F).sound(SoundType.WOOD).noOcclusion());
    }

    public WoodenPostBlock(BlockBehaviour.Properties properties) {
        super(properties, WoodShapeReg.Kind.POST);
    }

    @Override
    protected BlockState newPlacementState(BlockPlaceContext context) {
        return this.defaultBlockState().setValue(WOOD, woodFromContext(context));
    }

    @Override
    protected boolean canStack(BlockState existing, BlockPlaceContext context, Direction clickFace) {
        // A fixed limit is used here instead of canStackLayers. A post with 7 layers still accepts
        // one more, and one with 8 does not.
        return this.matchesWood(existing, context) && existing.getValue(LAYERS) < 8;
    }

    @Override
    protected VoxelShape shapeForState(BlockState state) {
        return shapeFor(state.getValue(LAYERS));
    }

    public static VoxelShape shapeFor(int layers) {
        int size = layerDepth(layers);
        // Centre the square cross-section in the block
        int inset = (16 - size) / 2;
        // Integer division rounds the inset down, so an odd size sits half a pixel off centre:
        // size 5 gives inset 5 and spans 5 to 10, while size 4 spans 6 to 10.
        return box(inset, 0.0, inset, inset + size, 16.0, inset + size);
    }
}
