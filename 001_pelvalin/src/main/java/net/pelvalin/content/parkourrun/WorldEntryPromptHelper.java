/*
 * Sends a world-entry prompt packet to a survival or adventure server player who steps onto a
 * world-entry block while no parkour run is active for them. The plate's packed position is kept
 * in the player's persistent data, so the prompt goes out once per plate until that key is
 * cleared. clearPlateIfLeft removes it after the player moves off, and clearPlate removes it
 * unconditionally.
 */
package net.pelvalin.content.parkourrun;

import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.init.BlockEffectParkourRunContent;
import net.pelvalin.network.WorldEntryPromptMessage;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

public final class WorldEntryPromptHelper {
	private static final String PLATE_KEY = "be_world_entry_plate";

	private WorldEntryPromptHelper() {
	}

	public static void tryOpenPrompt(Level level, BlockPos pos, Entity entity) {
		if (!level.isClientSide() && entity instanceof ServerPlayer player) {
			if (!(level.getBlockEntity(pos) instanceof WorldEntryBlockEntity be)) return;
			if (ParkourRunTracker.isActive(player)) return;
			GameType mode = player.gameMode.getGameModeForPlayer();
			if (mode == GameType.CREATIVE || mode == GameType.SPECTATOR) return;

			long plate = pos.asLong();
			// Same plate as the last prompt, so standing on it across repeated calls does not
			// resend the packet.
			if (player.getPersistentData().getLongOr(PLATE_KEY, 0L) == plate) return;
			player.getPersistentData().putLong(PLATE_KEY, plate);
			PacketDistributor.sendToPlayer(player, WorldEntryPromptMessage.from(be, pos, player));
		}
	}

	public static void clearPlateIfLeft(ServerPlayer player) {
		CompoundTag tag = player.getPersistentData();
		if (!tag.contains(PLATE_KEY)) return;
		var plate = BlockPos.of(tag.getLongOr(PLATE_KEY, 0L));
		var level = player.level();
		BlockPos feet = player.blockPosition();
		// Feet in the plate's cell or directly above it both count as still on the plate.
		if (!feet.equals(plate) && !feet.below().equals(plate)) {
			// The key is cleared only while the stored position still holds a world-entry block;
			// otherwise it stays until clearPlate.
			if (level.getBlockState(plate).is(BlockEffectParkourRunContent.WORLD_ENTRY_BLOCK.get())) {
				tag.remove(PLATE_KEY);
			}
		}
	}

	public static void clearPlate(ServerPlayer player) {
		player.getPersistentData().remove(PLATE_KEY);
	}
}
