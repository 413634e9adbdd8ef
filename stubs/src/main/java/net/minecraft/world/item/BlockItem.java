// Part of the stand-in host: stands for the game's item that places a block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        if (block != null)
            BY_BLOCK.put(block, this);
    }

    public Block getBlock() {
        return block;
    }

    public Block m_40614_() {
        return getBlock();
    }

    @Override
    public String getDescriptionId() {
        return block != null ? block.getDescriptionId() : super.getDescriptionId();
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        InteractionResult placed = place(new BlockPlaceContext(context));
        return placed.consumesAction() ? placed : super.useOn(context);
    }

    /** Places the block: checks, sets the state, writes block-entity data, uses up one item. */
    public InteractionResult place(BlockPlaceContext context) {
        if (!context.canPlace())
            return InteractionResult.FAIL;
        BlockPlaceContext ctx = updatePlacementContext(context);
        if (ctx == null)
            return InteractionResult.FAIL;
        BlockState state = getPlacementState(ctx);
        if (state == null)
            return InteractionResult.FAIL;
        if (!placeBlock(ctx, state))
            return InteractionResult.FAIL;
        BlockPos pos = ctx.getClickedPos();
        Level level = ctx.getLevel();
        Player player = ctx.getPlayer();
        ItemStack stack = ctx.getItemInHand();
        BlockState placed = level.getBlockState(pos);
        if (placed.is(state.getBlock())) {
            updateCustomBlockEntityTag(pos, level, player, stack, placed);
            placed.getBlock().setPlacedBy(level, pos, placed, player, stack);
        }
        if (player == null || !player.getAbilities().instabuild)
            stack.shrink(1);
        // Returns without the place sound, game event or placed-block criterion that the game's
        // place triggers.
        return InteractionResult.SUCCESS;
    }

    public BlockPlaceContext updatePlacementContext(BlockPlaceContext context) {
        return context;
    }

    protected BlockState getPlacementState(BlockPlaceContext context) {
        BlockState state = getBlock().getStateForPlacement(context);
        return state != null && canPlace(context, state) ? state : null;
    }

    protected boolean canPlace(BlockPlaceContext context, BlockState state) {
        // Checks only that the state can survive here; the game also refuses a spot blocked by an
        // entity's collision box.
        return state.canSurvive(context.getLevel(), context.getClickedPos());
    }

    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        return context.getLevel().setBlock(context.getClickedPos(), state, 11);
    }

    /** Copies block-entity data carried by the stack (1.20 "BlockEntityTag") onto the placed block entity. */
    protected boolean updateCustomBlockEntityTag(BlockPos pos, Level level, Player player, ItemStack stack, BlockState state) {
        // Copies on any side for any block entity; the game skips the client, and operator-only
        // block entities for non-operators.
        net.minecraft.nbt.CompoundTag tag = stack.getTag();
        if (tag == null || !tag.contains("BlockEntityTag"))
            return false;
        net.minecraft.world.level.block.entity.BlockEntity be = level.getBlockEntity(pos);
        if (be == null)
            return false;
        be.load(tag.getCompoundOrEmpty("BlockEntityTag"));
        be.setChanged();
        return true;
    }
}
