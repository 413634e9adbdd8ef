/*
 * Places layered wood shape blocks and lets a player add layers by using the item on one already
 * in the world. useOn first tries tryStackLayer, which swaps the targeted block for the block's
 * placement state when that state has more layers. If that does not apply, control falls to the
 * inherited placement, where getPlacementState, canPlace and placeBlock repeat the same
 * more-layers check so an occupied position can be overwritten. Sneaking turns stacking off and
 * leaves plain placement.
 */
package net.pelvalin.item;

import net.pelvalin.block.AbstractLayeredBlock;
import net.pelvalin.block.LayeredWoodBlock;
import net.pelvalin.block.WoodCrateWood;
import net.pelvalin.init.WoodShapeReg;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LayeredWoodShapeItem extends WoodCrateItem {
	private final WoodShapeReg.Kind shapeKind;
	/**
	 * The translation key is supplied per item instead of being built from the wood type as the
	 * other crate items here do.
	 */
	private final String translationKey;

	public LayeredWoodShapeItem(Block block, WoodCrateWood wood, WoodShapeReg.Kind shapeKind,
			String translationKey, Item.Properties properties) {
		super(block, wood, properties);
		this.shapeKind = shapeKind;
		this.translationKey = translationKey;
	}

	public WoodShapeReg.Kind shapeKind() {
		return shapeKind;
	}

	@Override
	protected String itemTranslationKey() {
		return translationKey;
	}

	@Override
	protected EnumProperty<WoodCrateWood> woodProperty() {
		return LayeredWoodBlock.WOOD;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		if (!wantsStacking(context)) {
			return super.useOn(context);
		}
		// A null result means stacking did not apply, so the normal placement path still gets its
		// turn.
		InteractionResult stacked = tryStackLayer(context);
		if (stacked != null) {
			return stacked;
		}
		return super.useOn(context);
	}

	@Override
	protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
		BlockState existing = context.getLevel().getBlockState(context.getClickedPos());
		// The clicked block is overwritten in place only when it is this same block and the new
		// state has more layers. Update flag 3 notifies neighbours and clients, and block entity
		// data is copied only if the set succeeded.
		if (existing.is(getBlock()) && isStacking(existing, state)) {
			boolean placed = context.getLevel().setBlock(context.getClickedPos(), state, 3);
			if (placed) {
				updateCustomBlockEntityTag(context.getClickedPos(), context.getLevel(), context.getPlayer(), context.getItemInHand(), state);
			}
			return placed;
		}
		return super.placeBlock(context, state);
	}

	/**
	 * Returns SUCCESS on the client without touching the world. On the server it returns CONSUME
	 * after swapping the state and taking one item from a non-creative player, or FAIL if setBlock
	 * refuses. It returns null whenever stacking does not apply.
	 */
	private InteractionResult tryStackLayer(UseOnContext context) {
		Level level = context.getLevel();
		BlockPos pos = stackTargetPos(context);
		BlockState existing = level.getBlockState(pos);
		if (!existing.is(getBlock())) {
			return null;
		}
		BlockPlaceContext placeContext = new BlockPlaceContext(context);
		BlockState next = getBlock().getStateForPlacement(placeContext);
		if (next == null || !isStacking(existing, next)) {
			return null;
		}
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}
		if (level.setBlock(pos, next, 3)) {
			if (context.getPlayer() != null && !context.getPlayer().getAbilities().instabuild) {
				context.getItemInHand().shrink(1);
			}
			return InteractionResult.CONSUME;
		}
		return InteractionResult.FAIL;
	}

	@Override
	protected BlockState getPlacementState(BlockPlaceContext context) {
		BlockState state = getBlock().getStateForPlacement(context);
		if (state == null) {
			return null;
		}
		if (!wantsStacking(context)) {
			return canPlace(context, state) ? state : null;
		}
		BlockState existing = context.getLevel().getBlockState(context.getClickedPos());
		// A state that adds layers to the same block is accepted without canPlace; anything else
		// must pass canPlace as usual.
		if (existing.is(getBlock()) && isStacking(existing, state)) {
			return state;
		}
		return canPlace(context, state) ? state : null;
	}

	@Override
	protected boolean canPlace(BlockPlaceContext context, BlockState state) {
		if (!wantsStacking(context)) {
			return super.canPlace(context, state);
		}
		BlockState existing = context.getLevel().getBlockState(context.getClickedPos());
		if (existing.is(getBlock()) && isStacking(existing, state)) {
			return true;
		}
		return super.canPlace(context, state);
	}

	private static boolean wantsStacking(UseOnContext context) {
		// A missing player counts as wanting to stack; only a sneaking player gets ordinary
		// placement.
		return context.getPlayer() == null || !context.getPlayer().isShiftKeyDown();
	}

	private static boolean wantsStacking(BlockPlaceContext context) {
		return context.getPlayer() == null || !context.getPlayer().isShiftKeyDown();
	}

	/**
	 * True only when both states have LAYERS and the new count is higher, e.g. 2 over 1. Equal or
	 * lower counts, or a state without the property, never stack.
	 */
	private boolean isStacking(BlockState existing, BlockState next) {
		IntegerProperty layers = AbstractLayeredBlock.LAYERS;
		return next.hasProperty(layers) && existing.hasProperty(layers)
				&& next.getValue(layers) > existing.getValue(layers);
	}

	private static BlockPos stackTargetPos(UseOnContext context) {
		BlockPos hit = context.getClickedPos();
		// When the hit position reads as air, the block to stack onto is taken as the neighbour
		// behind the clicked face.
		if (context.getLevel().getBlockState(hit).isAir()) {
			return hit.relative(context.getClickedFace().getOpposite());
		}
		return hit;
	}
}
