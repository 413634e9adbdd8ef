/*
 * Wall panel that faces the way the placing player looks and grows by layers, taking its
 * per-facing shape and its FACING and LAYERS properties from the layered panel base.
 */
package net.pelvalin.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Stacking wall-mounted panel. */
public class ConstructionPanelBlock extends LayeredPanelBlock {
    public ConstructionPanelBlock() {
        this(BlockBehaviour.Properties.of().strength(1.0f).sound(SoundType.STONE).noOcclusion());
    }

    public ConstructionPanelBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected BlockState newPlacementState(BlockPlaceContext context) {
        // Only FACING is set, so a fresh panel keeps the default single layer.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    @Override
    protected boolean canStack(BlockState existing, BlockPlaceContext context, Direction clickFace) {
        // Stacking depends only on whether the existing panel can take another layer, not on which
        // face was clicked.
        return isPanelStackFace(existing, clickFace);
    }
}
