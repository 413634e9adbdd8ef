package net.pelvalin.item;

import net.pelvalin.block.AbstractLayeredBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Places a (possibly stacked) layered climbing-hold block; shift-clicking always places a fresh single on the targeted face. */
public class ClimbingHoldItem extends BlockItem {
	public ClimbingHoldItem(Block block, Item.Properties properties) {
		super(block, properties);
	}

	// Right-clicking an existing hold without sneaking adds a layer; sneaking places a fresh single on its face.
	@Override
	public InteractionResult useOn(UseOnContext context) {
		// Sneaking skips layer stacking and uses vanilla placement on the clicked face.
		if (!wantsStacking(context))
			return super.useOn(context);
		InteractionResult changed = tryStackLayer(context);
		// A null result means no hold could take another layer here, so normal placement is tried
		// instead.
		return changed != null ? changed : super.useOn(context);
	}

	// A state stacking onto a matching hold is accepted as-is; otherwise the normal placement check applies.
	@Override
	protected BlockState getPlacementState(BlockPlaceContext context) {
		BlockState aim = getBlock().getStateForPlacement(context);
		if (aim == null)
			return null;
		if (!wantsStacking(context))
			return canPlace(context, aim) ? aim : null;
		BlockState existing = context.getLevel().getBlockState(context.getClickedPos());
		// A stacking state is accepted without the vanilla check because the target position is
		// occupied by the hold itself.
		if (existing.is(getBlock()) && isStacking(existing, aim))
			return aim;
		return canPlace(context, aim) ? aim : null;
	}

	@Override
	protected boolean canPlace(BlockPlaceContext context, BlockState state) {
		if (!wantsStacking(context))
			return super.canPlace(context, state);
		BlockState existing = context.getLevel().getBlockState(context.getClickedPos());
		if (existing.is(getBlock()) && isStacking(existing, state))
			return true;
		return super.canPlace(context, state);
	}

	/**
	 * With no player, stacking is always attempted.
	 */
	private static boolean wantsStacking(UseOnContext context) {
		return context.getPlayer() == null || !context.getPlayer().isShiftKeyDown();
	}

	private static boolean wantsStacking(BlockPlaceContext context) {
		return context.getPlayer() == null || !context.getPlayer().isShiftKeyDown();
	}

	// Adds a layer to an existing matching hold if the placement state has more layers.
	private InteractionResult tryStackLayer(UseOnContext context) {
		Level level = context.getLevel();
		BlockPos pos = stackTargetPos(context);
		BlockState existing = level.getBlockState(pos);
		if (!existing.is(getBlock()))
			return null;
		BlockPlaceContext placeContext = new BlockPlaceContext(context);
		BlockState next = getBlock().getStateForPlacement(placeContext);
		if (next == null || !isStacking(existing, next))
			return null;
		// The client reports success without changing anything, and the server performs the
		// change.
		if (level.isClientSide())
			return InteractionResult.SUCCESS;
		// Flag 3 both notifies neighbours and sends the change to clients.
		if (level.setBlock(pos, next, 3)) {
			// Creative (instabuild) players keep the item.
			if (context.getPlayer() != null && !context.getPlayer().getAbilities().instabuild)
				context.getItemInHand().shrink(1);
			return InteractionResult.CONSUME;
		}
		return InteractionResult.FAIL;
	}

	// Stacking means both states are layered and the new one has more layers.
	private boolean isStacking(BlockState existing, BlockState next) {
		// The count must be strictly greater. A placement state with the same or fewer layers is
		// not treated as stacking.
		return next.hasProperty(AbstractLayeredBlock.LAYERS) && existing.hasProperty(AbstractLayeredBlock.LAYERS)
				&& next.getValue(AbstractLayeredBlock.LAYERS) > existing.getValue(AbstractLayeredBlock.LAYERS);
	}

	private static BlockPos stackTargetPos(UseOnContext context) {
		BlockPos clicked = context.getClickedPos();
		// If the clicked position is air, the hold is looked for one step back against the clicked
		// face.
		return context.getLevel().getBlockState(clicked).isAir() ? clicked.relative(context.getClickedFace().getOpposite()) : clicked;
	}

	// A stacked placement replaces the existing hold at the clicked position.
	@Override
	protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
		BlockState existing = context.getLevel().getBlockState(context.getClickedPos());
		// The stacked state replaces the existing hold in place instead of going to the adjacent
		// position.
		if (existing.is(getBlock()) && isStacking(existing, state)) {
			boolean ok = context.getLevel().setBlock(context.getClickedPos(), state, 3);
			if (ok)
				updateCustomBlockEntityTag(context.getClickedPos(), context.getLevel(), context.getPlayer(), context.getItemInHand(), state);
			return ok;
		}
		return super.placeBlock(context, state);
	}
}
