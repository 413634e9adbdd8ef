package net.pelvalin.item;

import net.pelvalin.content.parkour.GhostBlockLogic;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Places a ghost block that at once mimics the block it was placed against, so it blends in
 * without a second click.
 */
public class GhostBlockItem extends BlockItem {
	public GhostBlockItem(Block block, Item.Properties properties) {
		super(block, properties);
	}

	@Override
	public InteractionResult place(BlockPlaceContext context) {
		// The block clicked against is read before placing, in case placement replaces it.
		Level level = context.getLevel();
		BlockPos placePos = context.getClickedPos();
		BlockPos againstPos = placePos.relative(context.getClickedFace().getOpposite());
		BlockState against = level.getBlockState(againstPos);
		InteractionResult result = super.place(context);
		// setMimic itself does nothing on the client or where no ghost block entity stands.
		if (result.consumesAction() && GhostBlockLogic.canMimic(against))
			GhostBlockLogic.setMimic(level, placePos, against);
		return result;
	}
}
