/*
 * Defines a block with six boolean state properties, one per direction, that record whether the
 * neighbour on that side is also an AntiGravityZoneBlock. The no-argument constructor builds the
 * properties and sets the default state with every flag false. updateConnections recomputes all
 * six flags from the world and returns the new state without placing it, so a caller must store
 * that state itself. The shape override, m_7753_ and m_7749_ return fixed values whatever the
 * connection flags are.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AntiGravityZoneBlock extends Block {
    /**
     * Each of the six properties is added to the state definition in m_7926_, which is what lets
     * the constructor and updateConnections set them on a state.
     */
    public static final BooleanProperty NORTH = BooleanProperty.m_61465_("north");
    public static final BooleanProperty SOUTH = BooleanProperty.m_61465_("south");
    public static final BooleanProperty EAST = BooleanProperty.m_61465_("east");
    public static final BooleanProperty WEST = BooleanProperty.m_61465_("west");
    public static final BooleanProperty UP = BooleanProperty.m_61465_("up");
    public static final BooleanProperty DOWN = BooleanProperty.m_61465_("down");

    public AntiGravityZoneBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public AntiGravityZoneBlock() {
        this(BlockBehaviour.Properties.m_284310_()
                .m_60913_(0.5f, 0.5f)
                .m_222994_()
                .m_60982_((state, level, pos) -> true)
                .m_60991_((state, level, pos) -> true)
        );
        // Runs after super has built the state definition through m_7926_, so all six properties
        // exist here; every flag starts false until updateConnections is applied.
        this.m_49959_(
                this.f_49792_.m_61090_()
                        .m_61124_(NORTH, false)
                        .m_61124_(SOUTH, false)
                        .m_61124_(EAST, false)
                        .m_61124_(WEST, false)
                        .m_61124_(UP, false)
                        .m_61124_(DOWN, false)
        );
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(NORTH, SOUTH, EAST, WEST, UP, DOWN);
    }

    /**
     * True only when the block at the adjacent position in dir is an instance of this class, so
     * subclasses also connect; any other block, air included, yields false.
     */
    private boolean canConnect(BlockGetter level, BlockPos pos, Direction dir) {
        BlockState neighborState = level.m_8055_(pos.m_121945_(dir));
        return neighborState.m_60734_() instanceof AntiGravityZoneBlock;
    }

    /**
     * Example: with zone blocks directly above and to the east and nothing else around, the
     * returned state has UP and EAST true and the other four false; the state argument itself is
     * left as it was.
     */
    public BlockState updateConnections(BlockState state, Level level, BlockPos pos) {
        return state
                .m_61124_(NORTH, canConnect(level, pos, Direction.NORTH))
                .m_61124_(SOUTH, canConnect(level, pos, Direction.SOUTH))
                .m_61124_(EAST, canConnect(level, pos, Direction.EAST))
                .m_61124_(WEST, canConnect(level, pos, Direction.WEST))
                .m_61124_(UP, canConnect(level, pos, Direction.UP))
                .m_61124_(DOWN, canConnect(level, pos, Direction.DOWN));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        return 0;
    }

    @Override
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        return 1f;
    }
}
