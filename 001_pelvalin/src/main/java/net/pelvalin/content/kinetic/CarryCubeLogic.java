/*
 * Lets a player grab a carry cube block and drag it one block at a time toward a point in front of
 * their eyes. The state is split between two stores. The cube's persistent data holds "carried"
 * and "carrier_uuid". The player's persistent data holds HELD_POS, the cube's current position
 * packed with BlockPos.asLong. tryToggleGrab sets or clears both stores together. Each tickPlayer
 * call checks that they still agree, moves the cube through stepToward and relocate, and writes
 * the new position back to HELD_POS.
 */
package net.pelvalin.content.kinetic;

import java.util.UUID;

import net.pelvalin.block.CarryCubeBlock;
import net.pelvalin.block.entity.CarryCubeBlockEntity;
import net.pelvalin.content.woodcrate.WoodCrateCarryLogic;
import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.phys.Vec3;

public final class CarryCubeLogic {
	/**
	 * 3 notifies neighbours and clients; 32 is the vanilla flag that suppresses drops when a block
	 * is replaced.
	 */
	private static final int UPDATE_FLAGS = 3 | 32;
	public static final String HELD_POS = "carry_cube_pos";

	private CarryCubeLogic() {}

	public static void tickPlayer(ServerPlayer player) {
		// Carrying a wood crate cancels any cube hold, so a player carries at most one of the two.
		if (WoodCrateCarryLogic.isCarrying(player)) {
			player.getPersistentData().remove(HELD_POS);
			return;
		}
		CompoundTag p = player.getPersistentData();
		if (!p.contains(HELD_POS)) return;
		BlockPos pos = BlockPos.of(p.getLongOr(HELD_POS, 0L));
		if (!((Object) player.level() instanceof ServerLevel level)) {
			return;
		}
		BlockEntity be = level.getBlockEntity(pos);
		// If the block is no longer a cube, or the cube no longer names this player as its
		// carrier, the stale hold is dropped.
		if (!(be instanceof CarryCubeBlockEntity cube) || !isCarriedBy(cube, player)) {
			p.remove(HELD_POS);
			return;
		}
		// The target is 1.8 blocks along the look vector, shifted by half a block so that
		// containing picks the block whose centre is nearest. For example, eyes at (10.2, 65.6,
		// 3.0) looking along +X give (11.5, 65.1, 2.5), which is block (11, 65, 2).
		Vec3 targetVec = player.getEyePosition().add(player.getLookAngle().scale(1.8D)).subtract(0.5D, 0.5D, 0.5D);
		BlockPos target = BlockPos.containing(targetVec);
		if (!target.equals(pos)) {
			// The stored position becomes wherever the cube actually ended up, which is unchanged
			// when the step was blocked.
			p.putLong(HELD_POS, stepToward(level, cube, pos, target).asLong());
		}
	}

	/**
	 * Returns true after a grab or a release. It returns false when there is no cube here, when
	 * another player (or an unreadable UUID) holds the cube, or when this player already holds a
	 * cube or a crate.
	 */
	public static boolean tryToggleGrab(ServerLevel level, BlockPos pos, Player player) {
		BlockEntity be = level.getBlockEntity(pos);
		if (!(be instanceof CarryCubeBlockEntity cube)) return false;
		CompoundTag persistent = cube.getPersistentData();
		boolean carried = persistent.getBooleanOr("carried", false);
		if (carried) {
			UUID carrier = parseUuid(persistent.getStringOr("carrier_uuid", ""));
			if (carrier != null && carrier.equals(player.getUUID())) {
				release(level, cube, player);
				return true;
			}
			return false;
		}
		if (player.getPersistentData().contains(HELD_POS)) return false;
		if (WoodCrateCarryLogic.isCarrying(player)) return false;
		grab(level, cube, player);
		return true;
	}

	private static void grab(ServerLevel level, CarryCubeBlockEntity cube, Player player) {
		CompoundTag persistent = cube.getPersistentData();
		persistent.putBoolean("carried", true);
		persistent.putString("carrier_uuid", player.getUUID().toString());
		cube.setChanged();
		// The CARRIED block state property mirrors the persistent flag.
		level.setBlock(cube.getBlockPos(), level.getBlockState(cube.getBlockPos()).setValue(CarryCubeBlock.CARRIED, true), UPDATE_FLAGS);
		player.getPersistentData().putLong(HELD_POS, cube.getBlockPos().asLong());
	}

	private static void release(ServerLevel level, CarryCubeBlockEntity cube, Player player) {
		CompoundTag persistent = cube.getPersistentData();
		persistent.putBoolean("carried", false);
		persistent.remove("carrier_uuid");
		cube.setChanged();
		level.setBlock(cube.getBlockPos(), level.getBlockState(cube.getBlockPos()).setValue(CarryCubeBlock.CARRIED, false), UPDATE_FLAGS);
		player.getPersistentData().remove(HELD_POS);
	}

	/**
	 * Moves at most one block per call, diagonally if needed. When the diagonal is blocked it
	 * tries only X, or only Z if X is unchanged. A purely vertical move that is blocked gives up.
	 * Returns where the cube is afterwards.
	 */
	private static BlockPos stepToward(ServerLevel level, CarryCubeBlockEntity cube, BlockPos from, BlockPos target) {
		// Each axis yields -1, 0 or 1, so moving from (0,64,0) toward (3,64,-2) tries offset
		// (1,0,-1) first.
		int dx = Integer.compare(target.getX(), from.getX());
		int dy = Integer.compare(target.getY(), from.getY());
		int dz = Integer.compare(target.getZ(), from.getZ());
		if (dx == 0 && dy == 0 && dz == 0) return from;
		BlockPos step = from.offset(dx, dy, dz);
		BlockState next = level.getBlockState(step);
		// Because && binds tighter than ||, a spot is blocked when it is solid and
		// non-replaceable, or when it already holds another carry cube.
		if (!next.isAir() && !next.canBeReplaced() || next.getBlock() == BlockEffectKineticContent.CARRY_CUBE_BLOCK.get()) {
			if (dx != 0) {
				step = from.offset(dx, 0, 0);
			} else if (dz != 0) {
				step = from.offset(0, 0, dz);
			} else {
				return from;
			}
			next = level.getBlockState(step);
			if (!next.isAir() && !next.canBeReplaced() || next.getBlock() == BlockEffectKineticContent.CARRY_CUBE_BLOCK.get()) {
				return from;
			}
		}
		relocate(level, cube, from, step);
		return step;
	}

	/** Copies persistent + BE nbt without triggering drop when the old position becomes air. */
	private static void relocate(ServerLevel level, CarryCubeBlockEntity oldBe, BlockPos oldPos, BlockPos newPos) {
		if (oldPos.equals(newPos)) return;
		BlockState state = level.getBlockState(oldPos);
		// The full block entity data is saved before the old position is cleared, because that
		// entity is discarded once its block becomes air.
		CompoundTag saved = oldBe.saveWithFullMetadata(level.registryAccess());
		CompoundTag persistent = oldBe.getPersistentData().copy();

		// The suppress_drop_once marker is set on the old entity before it is replaced.
		oldBe.getPersistentData().putBoolean("suppress_drop_once", true);
		oldBe.setChanged();
		// The old spot is cleared before the new block is placed, which creates a fresh block
		// entity at newPos.
		level.setBlock(oldPos, Blocks.AIR.defaultBlockState(), UPDATE_FLAGS);
		level.setBlock(newPos, state, UPDATE_FLAGS);

		BlockEntity newBe = level.getBlockEntity(newPos);
		if (newBe instanceof CarryCubeBlockEntity cube) {
			cube.loadWithComponents(TagValueInput.create(new ProblemReporter.Collector(), level.registryAccess(), saved));
			CompoundTag dest = cube.getPersistentData();
			// The marker is stripped from the copy so the moved cube does not inherit it.
			persistent.remove("suppress_drop_once");
			// Persistent keys, including carried and carrier_uuid, are copied onto the new entity,
			// so isCarriedBy still matches the player after the move.
			for (String key : persistent.keySet()) {
				dest.put(key, persistent.get(key).copy());
			}
			cube.setChanged();
		}
	}

	public static boolean isCarriedBy(CarryCubeBlockEntity cube, Player player) {
		CompoundTag persistent = cube.getPersistentData();
		if (!persistent.getBooleanOr("carried", false)) return false;
		UUID carrier = parseUuid(persistent.getStringOr("carrier_uuid", ""));
		return carrier != null && carrier.equals(player.getUUID());
	}

	/**
	 * An empty or malformed string yields null instead of throwing, so callers treat the cube as
	 * having no carrier.
	 */
	private static UUID parseUuid(String raw) {
		try {
			return UUID.fromString(raw);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public static void applyDefaults(CompoundTag persistent) {
		persistent.putBoolean("carried", false);
	}
}
