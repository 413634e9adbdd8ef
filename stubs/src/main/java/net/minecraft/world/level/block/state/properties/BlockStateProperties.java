// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/** The shared block-state properties the project uses. */
public final class BlockStateProperties {
    private BlockStateProperties() {}

    /**
     * FACING and HORIZONTAL_FACING list their directions in Direction.values() order, unlike the
     * game, where FACING runs north, east, south, west, up, down and HORIZONTAL_FACING north,
     * east, south, west.
     */
    public static final DirectionProperty FACING = DirectionProperty.create("facing");
    public static final DirectionProperty f_61372_ = FACING;
    public static final DirectionProperty HORIZONTAL_FACING = DirectionProperty.create("facing",
            d -> d != Direction.UP && d != Direction.DOWN);
    public static final DirectionProperty f_61374_ = HORIZONTAL_FACING;
    public static final EnumProperty<Direction.Axis> AXIS = EnumProperty.create("axis", Direction.Axis.class);
    public static final EnumProperty<Half> HALF = EnumProperty.create("half", Half.class);
    public static final EnumProperty<SlabType> SLAB_TYPE = EnumProperty.create("type", SlabType.class);
    public static final BooleanProperty IN_WALL = BooleanProperty.create("in_wall");
    public static final BooleanProperty NORTH = BooleanProperty.create("north");
    public static final BooleanProperty EAST = BooleanProperty.create("east");
    public static final BooleanProperty SOUTH = BooleanProperty.create("south");
    public static final BooleanProperty WEST = BooleanProperty.create("west");
    public static final IntegerProperty LAYERS = IntegerProperty.create("layers", 1, 8);
    public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
    public static final BooleanProperty OPEN = BooleanProperty.create("open");
    public static final BooleanProperty LIT = BooleanProperty.create("lit");
    public static final IntegerProperty STAGE = IntegerProperty.create("stage", 0, 1);
}
