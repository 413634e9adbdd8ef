/*
 * Defines a metal cube block with a block entity and a boolean CARRIED state property that starts
 * false. When the block is placed on the server, CarryCubeLogic fills the block entity's
 * persistent data with defaults, unless that data already holds a "carried" key. On the server a
 * click goes to CarryCubeLogic.tryToggleGrab, which grabs or releases the cube, and the result is
 * SUCCESS only when that call returns true. The client answers SUCCESS without deciding anything.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.CarryCubeBlockEntity;
import net.pelvalin.content.kinetic.CarryCubeLogic;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A cube a player grabs with a click and carries in front of them (CarryCubeLogic); CARRIED
 * shows whether someone holds it.
 */
public class CarryCubeBlock extends Block implements EntityBlock {
    /**
     * createBlockStateDefinition adds this property, and the constructor gives it its default.
     * Both must keep the same property, or the default state cannot be built.
     */
    public static final BooleanProperty CARRIED = BooleanProperty.create("carried");

    public CarryCubeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // setValue works only on a property added in createBlockStateDefinition, so this line
        // depends on that override adding CARRIED.
        this.registerDefaultState(this.stateDefinition.any().setValue(CARRIED, false));
    }

    public CarryCubeBlock() {
        this(BlockBehaviour.Properties.of()
                .strength(1.5f)
                .sound(SoundType.METAL));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(CARRIED);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CarryCubeBlockEntity(pos, state);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
        super.onPlace(state, level, pos, oldState, moving);
        if (!level.isClientSide()) {
            BlockEntity be = level.getBlockEntity(pos);
            // The "carried" key marks data that is already set up. Skipping applyDefaults when the
            // key is present keeps the values the block entity already has instead of resetting
            // them.
            if (be != null && !be.getPersistentData().contains("carried")) {
                CarryCubeLogic.applyDefaults(be.getPersistentData());
            }
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (level instanceof ServerLevel server) {
            // PASS when tryToggleGrab returns false lets the click fall through to other handling
            // instead of consuming it.
            return CarryCubeLogic.tryToggleGrab(server, pos, player) ? InteractionResult.SUCCESS : InteractionResult.PASS;
        }
        // The client does not try the grab; it returns SUCCESS and leaves the decision to the
        // server branch above.
        return InteractionResult.SUCCESS;
    }
}
