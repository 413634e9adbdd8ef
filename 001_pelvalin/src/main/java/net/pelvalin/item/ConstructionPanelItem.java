/*
 * A block item for layered construction panels that lets a non-sneaking click on an existing panel
 * of the same block replace it with a state carrying more layers. Sneaking, or any placement that
 * is not such a stack, falls back to the normal BlockItem placement checks.
 */
package net.pelvalin.item;

import net.pelvalin.block.AbstractLayeredBlock;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Places a (possibly stacked) layered construction-panel block; shift-clicking always places a fresh single panel. */
public class ConstructionPanelItem extends BlockItem {
	public ConstructionPanelItem(Block block, Item.Properties properties) {
		super(block, properties);
	}

	@Override
	protected BlockState getPlacementState(BlockPlaceContext context) {
		BlockState aim = getBlock().getStateForPlacement(context);
		if (aim == null)
			return null;
		if (context.getPlayer() != null && context.getPlayer().isShiftKeyDown()) {
			return canPlace(context, aim) ? aim : null;
		}
		// Example: the clicked panel has LAYERS 2 and getStateForPlacement returns LAYERS 3, so
		// the state is accepted without canPlace, which could otherwise refuse the occupied spot;
		// equal or fewer layers fall through to canPlace.
		BlockState existing = context.getLevel().getBlockState(context.getClickedPos());
		if (existing.is(getBlock()) && isStacking(existing, aim))
			return aim;
		return canPlace(context, aim) ? aim : null;
	}

	@Override
	protected boolean canPlace(BlockPlaceContext context, BlockState state) {
		if (context.getPlayer() != null && context.getPlayer().isShiftKeyDown()) {
			return super.canPlace(context, state);
		}
		BlockState existing = context.getLevel().getBlockState(context.getClickedPos());
		if (existing.is(getBlock()) && isStacking(existing, state))
			return true;
		return super.canPlace(context, state);
	}

	private boolean isStacking(BlockState existing, BlockState next) {
		return next.hasProperty(AbstractLayeredBlock.LAYERS) && existing.hasProperty(AbstractLayeredBlock.LAYERS)
				&& next.getValue(AbstractLayeredBlock.LAYERS) > existing.getValue(AbstractLayeredBlock.LAYERS);
	}
}
