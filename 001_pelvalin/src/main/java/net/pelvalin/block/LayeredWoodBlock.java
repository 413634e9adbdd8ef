/*
 * Base for layered wood shapes that adds a wood type to the layer count of AbstractLayeredBlock
 * and records which WoodShapeReg shape kind it is. The wood is read from the held
 * LayeredWoodShapeItem at placement, matchesWood compares it with an existing block's wood, and
 * the wood and shape kind together rebuild the pick-block stack.
 */
package net.pelvalin.block;

import net.pelvalin.init.WoodShapeReg;
import net.pelvalin.item.LayeredWoodShapeItem;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * A layered wood shape block carrying a wood type and a layer count.
 */
public abstract class LayeredWoodBlock extends AbstractLayeredBlock {
    public static final EnumProperty<WoodCrateWood> WOOD = EnumProperty.create("wood", WoodCrateWood.class);

    private final WoodShapeReg.Kind shapeKind;

    protected LayeredWoodBlock(BlockBehaviour.Properties properties, WoodShapeReg.Kind shapeKind) {
        super(properties);
        this.shapeKind = shapeKind;
        // Defaults to oak with one layer; LAYERS comes from the parent's state definition.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(WOOD, WoodCrateWood.OAK)
                .setValue(LAYERS, 1));
    }

    public WoodShapeReg.Kind shapeKind() {
        return shapeKind;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // super runs first so the parent's LAYERS property is registered before WOOD is added.
        super.createBlockStateDefinition(builder);
        builder.add(WOOD);
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        // Pick-block returns a stack of this shape kind in the block's own wood, so a spruce state
        // gives a spruce stack of the same shape.
        return WoodShapeReg.createStack(shapeKind, state.getValue(WOOD));
    }

    protected WoodCrateWood woodFromContext(BlockPlaceContext context) {
        if (context.getItemInHand().getItem() instanceof LayeredWoodShapeItem item) {
            return item.wood();
        }
        // Any held item that is not a layered wood shape item counts as oak.
        return WoodCrateWood.OAK;
    }

    protected boolean matchesWood(BlockState existing, BlockPlaceContext context) {
        return existing.getValue(WOOD) == woodFromContext(context);
    }
}
