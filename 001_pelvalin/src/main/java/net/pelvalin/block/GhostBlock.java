/*
 * Invisible block that players can target but walk through, and that copies the look of a
 * neighbouring block when used. Rendering is switched off and collision is empty, while the
 * outline, interaction and visual shapes stay a full cube so it can still be clicked and broken.
 * Using an item on it asks GhostBlockLogic to accept a neighbour and store it as the mimic for
 * this position. Each placed block gets a GhostBlockEntity.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.GhostBlockEntity;
import net.pelvalin.content.parkour.GhostBlockLogic;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GhostBlock extends Block implements EntityBlock {
    private static final VoxelShape FULL = Shapes.block();
    private static final VoxelShape EMPTY = Shapes.empty();

    public GhostBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public GhostBlock() {
        this(BlockBehaviour.Properties.of()
                .sound(SoundType.STONE)
                .strength(0.5f, 3.0f)
                .noOcclusion());
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // INVISIBLE stops the normal block model from being drawn here.
        return RenderShape.INVISIBLE;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return FULL;
    }

    @Override
    public VoxelShape getInteractionShape(BlockState state, BlockGetter level, BlockPos pos) {
        return FULL;
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // An empty collision shape lets entities pass through, while the full shapes keep the
        // block selectable.
        return EMPTY;
    }

    @Override
    public VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return FULL;
    }

    @Override
    public boolean propagatesSkylightDown(BlockState state) {
        // Returning true lets skylight pass down through the block.
        return true;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        // The client only reports success; the server alone picks and stores the mimic.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS.withoutItem();
        }
        // The neighbour beyond the clicked face is tried first, then the one on the opposite side:
        // clicking the top face checks the block above, then the block below.
        BlockPos samplePos = pos.relative(hit.getDirection());
        BlockState sample = level.getBlockState(samplePos);
        if (!GhostBlockLogic.canMimic(sample)) {
            samplePos = pos.relative(hit.getDirection().getOpposite());
            sample = level.getBlockState(samplePos);
        }
        if (GhostBlockLogic.canMimic(sample)) {
            GhostBlockLogic.setMimic(level, pos, sample);
            return InteractionResult.SUCCESS.withoutItem();
        }
        // With no neighbour that can be mimicked on either side, the click falls through to the
        // empty-hand handling.
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new GhostBlockEntity(pos, state);
    }
}
