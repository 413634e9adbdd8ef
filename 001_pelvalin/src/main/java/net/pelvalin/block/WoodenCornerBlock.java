/*
 * Small wood cube that sits in one corner of its cell and grows with its layer count. The corner
 * is taken from where the click lands inside the cell. Stacking needs the same wood and
 * canStackLayers to agree, and the shape is rebuilt from CORNER and LAYERS.
 */
package net.pelvalin.block;

import net.pelvalin.init.WoodShapeReg;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WoodenCornerBlock extends LayeredWoodBlock {
    public static final EnumProperty<CornerPosition> CORNER = EnumProperty.create("corner", CornerPosition.class);

    public WoodenCornerBlock() {
        this(BlockBehaviour.Properties.of().strength(1.0F).sound(SoundType.WOOD).noOcclusion());
    }

    public WoodenCornerBlock(BlockBehaviour.Properties properties) {
        super(properties, WoodShapeReg.Kind.CORNER);
        // The default is oak in the DOWN_NW corner with one layer.
        this.registerDefaultState((BlockState)((BlockState)((BlockState)this.stateDefinition.any()
                .setValue(WOOD, WoodCrateWood.OAK))
                .setValue(CORNER, CornerPosition.DOWN_NW))
                .setValue(LAYERS, 1));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(CORNER);
    }

    @Override
    protected BlockState newPlacementState(BlockPlaceContext context) {
        BlockPos pos = context.getClickedPos();
        // Subtracting the cell's lower corner turns the world hit point into a local offset,
        // roughly 0 to 1 on each axis, which CornerPosition.fromCoordinates then maps to a corner.
        Vec3 hit = context.getClickLocation().subtract(Vec3.atLowerCornerOf(pos));

        return this.defaultBlockState()
                .setValue(WOOD, woodFromContext(context))
                .setValue(CORNER, CornerPosition.fromCoordinates(hit.x, hit.y, hit.z));
    }

    @Override
    protected boolean canStack(BlockState existing, BlockPlaceContext context, Direction clickFace) {
        return this.matchesWood(existing, context) && this.canStackLayers(existing);
    }

    @Override
    protected VoxelShape shapeForState(BlockState state) {
        return shapeFor(state.getValue(CORNER), state.getValue(LAYERS));
    }

    public static VoxelShape shapeFor(CornerPosition corner, int layers) {
        int depth = layerDepth(layers);
        // Each axis independently hugs either the high side (16 minus depth up to 16) or the low
        // side (0 up to depth). With depth 4 and only highX and highZ set, the box is x 12 to 16,
        // y 0 to 4, z 12 to 16.
        double minX = corner.highX() ? 16.0 - depth : 0.0;
        double maxX = corner.highX() ? 16.0 : depth;
        double minY = corner.highY() ? 16.0 - depth : 0.0;
        double maxY = corner.highY() ? 16.0 : depth;
        double minZ = corner.highZ() ? 16.0 - depth : 0.0;
        double maxZ = corner.highZ() ? 16.0 : depth;
        return box(minX, minY, minZ, maxX, maxY, maxZ);
    }
}
