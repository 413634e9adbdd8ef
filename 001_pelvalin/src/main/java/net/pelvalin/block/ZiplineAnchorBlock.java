/*
 * Lets a player configure a zipline anchor by using it, keeping every setting in the block
 * entity's persistent data tag rather than in fields. When the block is placed on the server,
 * ZiplineLogic.applyDefaults seeds the tag unless an end point is already recorded. Using the
 * block while sneaking raises zipline_speed. Using it otherwise picks the block under the
 * crosshair, up to 64 blocks away, and records it as the end point. Both paths mark the block
 * entity changed so that the tag gets saved.
 */
package net.pelvalin.block;

import net.pelvalin.block.entity.ZiplineAnchorBlockEntity;
import net.pelvalin.content.kinetic.ZiplineLogic;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Zipline anchor: use to set the other end at the crosshair target, shift + use to cycle the speed.
 * Configuration is kept in the block entity's persistent data.
 */
public class ZiplineAnchorBlock extends Block implements EntityBlock {
	public ZiplineAnchorBlock(Properties properties) {
		super(properties);
	}

	public ZiplineAnchorBlock() {
		this(Properties.of()
				.strength(2.0F)
				.sound(SoundType.CHAIN)
				.noOcclusion());
	}

	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new ZiplineAnchorBlockEntity(pos, state);
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
		super.onPlace(state, level, pos, oldState, movedByPiston);
		if (!level.isClientSide()) {
			BlockEntity be = level.getBlockEntity(pos);
			// The end_set check skips the defaults when the tag already records an end point, so a
			// configured anchor keeps its target.
			if (be != null && !be.getPersistentData().getBooleanOr("end_set", false)) {
				ZiplineLogic.applyDefaults(be.getPersistentData(), pos);
				be.setChanged();
			}
		}
	}

	@Override
	protected InteractionResult useItemOn(
			ItemStack stack,
			BlockState state,
			Level level,
			BlockPos pos,
			Player player,
			InteractionHand hand,
			BlockHitResult hit) {
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS.withoutItem();
		}
		BlockEntity be = level.getBlockEntity(pos);
		if (be == null) {
			return InteractionResult.TRY_WITH_EMPTY_HAND;
		}
		CompoundTag tag = be.getPersistentData();
		if (player.isShiftKeyDown()) {
			// A missing key reads as 0.0, so the first step gives 0.05. Rounding to two decimals
			// stops floating error from building up, so 0.08 becomes exactly 0.13, then 0.18.
			double speed = Math.round((tag.getDoubleOr("zipline_speed", 0.0) + 0.05) * 100.0) / 100.0;
			// Past 1.2 the speed wraps to 0.08, not to 0.05. For example, 1.18 plus 0.05 is 1.23,
			// which wraps to 0.08.
			if (speed > 1.2) {
				speed = 0.08;
			}
			tag.putDouble("zipline_speed", speed);
			// The message shows speed × 100 rounded, e.g. 0.08 → 8.
			player.displayClientMessage(
					Component.translatable(
							"message.block_effect.zipline.speed", (int) Math.round(speed * 100.0)),
					true);
		} else {
			// Picks blocks only, ignoring fluids, up to 64 blocks from the player's eye with a
			// partial tick of zero.
			HitResult look = player.pick(64.0, 0.0F, false);
			if (look.getType() != HitResult.Type.BLOCK) {
				player.displayClientMessage(
						Component.translatable("message.block_effect.zipline.no_target"), true);
				return InteractionResult.SUCCESS.withoutItem();
			}
			BlockPos end = ((BlockHitResult) look).getBlockPos();
			// Comparing distSqr with 64 squared avoids a square root. This limits the distance
			// from the anchor to the end, which is separate from the 64-block pick range measured
			// from the player.
			if (end.distSqr(pos) > 64 * 64) {
				player.displayClientMessage(
						Component.translatable("message.block_effect.zipline.too_far"), true);
				return InteractionResult.SUCCESS.withoutItem();
			}
			tag.putBoolean("end_set", true);
			tag.putInt("end_x", end.getX());
			tag.putInt("end_y", end.getY());
			tag.putInt("end_z", end.getZ());
			// The reported length is truncated. For example, a squared distance of 50 gives 7.
			int len = (int) Math.sqrt(pos.distSqr(end));
			player.displayClientMessage(
					Component.translatable("message.block_effect.zipline.set", len), true);
		}
		// Both the speed branch and the end-point branch reach this line; the early returns above
		// skip it because they wrote nothing.
		be.setChanged();
		return InteractionResult.SUCCESS.withoutItem();
	}
}
