/*
 * Lets survival and adventure players pick up wood crates, carry them as player data, and later
 * place or throw them. A carry is stored as three persistent-data keys. CARRIED_TAG holds the wood
 * name and also marks that a carry is active, CARRIED_KIND_TAG holds the kind, and LOCKED_SLOT_TAG
 * holds the hotbar slot. tryPickUp removes the block and writes these keys. tickPlayer enforces
 * the carry each tick. tryPlace, tryThrow and onLogout put the crate back into the world and clear
 * the keys, and each change is synced to the client.
 */
package net.pelvalin.content.woodcrate;

import javax.annotation.Nullable;
import net.pelvalin.block.LightWoodCrateBlock;
import net.pelvalin.block.WoodCrateBlock;
import net.pelvalin.block.WoodCrateWood;
import net.pelvalin.init.WoodCrateReg;
import net.pelvalin.util.NbtCompat;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class WoodCrateCarryLogic {
	public static final String CARRIED_TAG = "be_wood_crate_carried";
	public static final String CARRIED_KIND_TAG = "be_wood_crate_kind";
	public static final String LOCKED_SLOT_TAG = "be_wood_crate_slot";
	/**
	 * Stored squared so it can be compared with distanceToSqr directly, which means 1.5 blocks.
	 */
	private static final double MIN_PLACE_DISTANCE_SQ = 1.5D * 1.5D;

	private WoodCrateCarryLogic() {
	}

	/**
	 * Anything that is not a ServerPlayer, such as a client-side player, is always refused.
	 */
	public static boolean canMobilize(Player player) {
		if (player.isCreative() || player.isSpectator()) {
			return false;
		}
		if (player instanceof ServerPlayer sp) {
			var mode = sp.gameMode.getGameModeForPlayer();
			return mode == GameType.SURVIVAL
				|| mode == GameType.ADVENTURE;
		}
		return false;
	}

	public static boolean isCarrying(Player player) {
		return player.getPersistentData().contains(CARRIED_TAG);
	}

	public static boolean isCarryableCrate(BlockState state) {
		return WoodCrateBlock.isWoodCrate(state) || LightWoodCrateBlock.isLightWoodCrate(state);
	}

	/**
	 * Falls back to STANDARD when nothing is carried or when the stored kind name is missing or
	 * unknown.
	 */
	public static WoodCrateKind getCarriedKind(Player player) {
		if (!isCarrying(player)) {
			return WoodCrateKind.STANDARD;
		}
		return WoodCrateKind.byName(NbtCompat.getString(
			player.getPersistentData(), CARRIED_KIND_TAG, WoodCrateKind.STANDARD.name()));
	}

	@Nullable
	public static BlockState getCarried(Player player) {
		if (!player.getPersistentData().contains(CARRIED_TAG)) {
			return null;
		}
		// CARRIED_TAG holds the wood's serialized name, and oak is used if it cannot be read.
		String woodName = NbtCompat.getString(
			player.getPersistentData(), CARRIED_TAG, WoodCrateWood.OAK.getSerializedName());
		return WoodCrateNbt.stateFor(getCarriedKind(player), WoodCrateWood.byName(woodName));
	}

	public static boolean tryPickUp(ServerLevel level, BlockPos pos, BlockState state, ServerPlayer player) {
		if (!canMobilize(player) || isCarrying(player) || !isCarryableCrate(state)) {
			return false;
		}
		// Refuses while the player's data holds a carry_cube_pos key.
		if (player.getPersistentData().contains("carry_cube_pos")) {
			return false;
		}
		// Confirms the world still has this block type at pos, so a stale state cannot create a
		// crate from nothing.
		if (!level.getBlockState(pos).is(state.getBlock())) {
			return false;
		}
		level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
		setCarried(player, state);
		return true;
	}

	public static boolean tryPlace(ServerLevel level, ServerPlayer player) {
		if (!isCarrying(player)) {
			return false;
		}
		BlockState carried = getCarried(player);
		// A carry whose stored data no longer yields a crate is discarded instead of being placed.
		if (carried == null || !isCarryableCrate(carried)) {
			clearCarried(player);
			return false;
		}

		BlockHitResult hit = raycastPlacement(player);
		if (hit == null) {
			return false;
		}

		// The crate goes into the cell in front of the face that was hit.
		BlockPos placePos = hit.getBlockPos().relative(hit.getDirection());
		if (!level.getBlockState(placePos).canBeReplaced()) {
			return false;
		}
		if (tooCloseToPlayer(player, placePos) || overlapsPlayer(player, placePos)) {
			return false;
		}
		// If setBlock fails, the carry is kept so the player does not lose the crate.
		if (!level.setBlock(placePos, carried, Block.UPDATE_ALL)) {
			return false;
		}

		clearCarried(player);
		return true;
	}

	public static boolean tryThrow(ServerLevel level, ServerPlayer player) {
		if (!isCarrying(player)) {
			return false;
		}
		BlockState carried = getCarried(player);
		if (carried == null || !isCarryableCrate(carried)) {
			clearCarried(player);
			return false;
		}
		WoodCrateKind kind = getCarriedKind(player);
		// Spawns 0.6 blocks ahead of the eyes along the look direction.
		Vec3 spawn = player.getEyePosition().add(player.getLookAngle().scale(0.6D));
		BlockPos spawnPos = BlockPos.containing(spawn);
		// The factory overwrites the spawn cell, so only a cell a placed block may replace is used.
		if (!level.getBlockState(spawnPos).canBeReplaced()) {
			return false;
		}
		// The carry is cleared before spawning, so the same crate cannot be both thrown and still
		// held.
		clearCarried(player);

		// The factory also adds the entity to the level.
		FallingBlockEntity entity = FallingBlockEntity.fall(level, spawnPos, carried);
		// For example, a LIGHT crate leaves at 1.65 blocks per tick along the look vector, and a
		// STANDARD crate at 1.0.
		entity.setDeltaMovement(player.getLookAngle().scale(kind.throwSpeed()));
		// The crate drops no item if it cannot land as a block.
		entity.dropItem = false;
		// The crate deals 2 damage per block fallen, capped at 40.
		entity.setHurtsEntities(2.0F, 40);
		return true;
	}

	/**
	 * While carrying, item use is cancelled, any open menu other than the inventory is closed, and
	 * the hotbar stays on the slot saved at pickup.
	 */
	public static void tickPlayer(ServerPlayer player) {
		if (!isCarrying(player)) {
			return;
		}
		if (player.isUsingItem()) {
			player.stopUsingItem();
		}
		if (player.containerMenu != player.inventoryMenu) {
			player.closeContainer();
		}

		int locked = NbtCompat.getInt(player.getPersistentData(), LOCKED_SLOT_TAG, 0);
		if (WoodCrateAccess.getSelectedSlot(player) != locked) {
			WoodCrateAccess.setSelectedSlot(player, locked);
		}

		double moveScale = getCarriedKind(player).moveScale();
		Vec3 motion = player.getDeltaMovement();
		// Horizontal motion is multiplied every tick, by 0.62 for STANDARD and 0.88 for LIGHT, and
		// vertical motion is left alone.
		player.setDeltaMovement(motion.x * moveScale, motion.y, motion.z * moveScale);

		// Every 20 ticks, a carry whose data no longer decodes to a crate is dropped.
		if (player.tickCount % 20 == 0) {
			BlockState carried = getCarried(player);
			if (carried == null || !isCarryableCrate(carried)) {
				clearCarried(player);
			}
		}
	}

	public static void onLogout(ServerPlayer player) {
		if (!isCarrying(player)) {
			return;
		}
		// The carried crate is put back into the world at the player's position so logging out
		// does not remove it.
		dropAt(WoodCrateAccess.serverLevel(player), player.blockPosition(), getCarried(player));
		clearCarried(player);
	}

	/**
	 * Climbs from pos to the first replaceable cell, stopping at the build limit. If even that top
	 * cell is occupied, nothing is placed.
	 */
	public static void dropAt(ServerLevel level, BlockPos pos, @Nullable BlockState state) {
		if (state == null || state.isAir()) {
			return;
		}
		BlockPos place = pos;
		while (place.getY() < WoodCrateAccess.maxBuildY(level) && !level.getBlockState(place).canBeReplaced()) {
			place = place.above();
		}
		if (level.getBlockState(place).canBeReplaced()) {
			level.setBlock(place, state, Block.UPDATE_ALL);
		}
	}

	private static void setCarried(ServerPlayer player, BlockState state) {
		// The slot is saved at pickup and is then enforced by tickPlayer.
		player.getPersistentData().putInt(LOCKED_SLOT_TAG, WoodCrateAccess.getSelectedSlot(player));
		player.getPersistentData().putString(CARRIED_TAG, WoodCrateNbt.woodFrom(state).getSerializedName());
		player.getPersistentData().putString(CARRIED_KIND_TAG, WoodCrateNbt.kindFrom(state).name());
		WoodCrateReg.syncCarryToClient(player);
	}

	public static void clearCarried(ServerPlayer player) {
		player.getPersistentData().remove(CARRIED_TAG);
		player.getPersistentData().remove(CARRIED_KIND_TAG);
		player.getPersistentData().remove(LOCKED_SLOT_TAG);
		WoodCrateReg.syncCarryToClient(player);
	}

	public static boolean blocksInteraction(Player player) {
		return isCarrying(player);
	}

	@Nullable
	private static BlockHitResult raycastPlacement(ServerPlayer player) {
		// Reach is half a block beyond the normal interaction range. The ray ignores fluids and
		// uses outline shapes, and a miss returns null.
		double reach = player.blockInteractionRange() + 0.5D;
		Vec3 eye = player.getEyePosition();
		Vec3 end = eye.add(player.getViewVector(1.0F).scale(reach));
		HitResult hit = player.level().clip(new ClipContext(
			eye,
			end,
			ClipContext.Block.OUTLINE,
			ClipContext.Fluid.NONE,
			player
		));
		return hit.getType() == HitResult.Type.BLOCK ? (BlockHitResult) hit : null;
	}

	private static boolean tooCloseToPlayer(ServerPlayer player, BlockPos placePos) {
		// Measured from the player's feet position to the centre of the target cell.
		return player.position().distanceToSqr(Vec3.atCenterOf(placePos)) < MIN_PLACE_DISTANCE_SQ;
	}

	private static boolean overlapsPlayer(ServerPlayer player, BlockPos placePos) {
		VoxelShape shape = Shapes.block();
		AABB blockBox = shape.bounds().move(placePos);
		// Grown by 0.05 so a crate cannot be placed flush against the player.
		AABB playerBox = player.getBoundingBox().inflate(0.05D);
		return blockBox.intersects(playerBox);
	}
}
