/*
 * Returns a player who triggered a fall block to a saved position, on the server only. A five-tick
 * cooldown kept in persistent data ignores repeat triggers. Otherwise the fall is recorded and the
 * target defaults to the player's checkpoint. In adventure mode each fall spends a life; when
 * lives reach zero, the target becomes the personal or shared spawn and lives are refilled. The
 * teleport then runs with a vision transition and a sound at the spot left.
 */
package net.pelvalin.procedures;

import net.pelvalin.content.TeleportVisionHelper;
import net.pelvalin.content.parkourrun.ParkourRunTracker;
import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.platform.PerkIntegration;
import net.pelvalin.util.NbtCompat;
import net.pelvalin.util.RegistryCompat;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class FallblockTeleportProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (!(world instanceof ServerLevel serverLevel))
			return;
		if (!(entity instanceof Player player))
			return;
		long currentTick = serverLevel.getGameTime();
		long lastFallTick = NbtCompat.getLong(player.getPersistentData(), "be_last_fallblock_tp_tick", 0L);
		// Example: a trigger at tick 1003 after one at 1000 gives 3, which is under 5, so it is
		// dropped; a trigger at 1005 goes through.
		if (currentTick - lastFallTick < 5L)
			return;
		player.getPersistentData().putLong("be_last_fallblock_tp_tick", currentTick);
		ParkourRunTracker.recordFall(player);
		BlockEffectModVariables.PlayerVariables vars = BlockEffectModVariables.get(player);
		PerkIntegration.refreshMaxLivesFromTier(vars);
		// A tier that yields no positive maximum falls back to 5 lives.
		if (vars.maxLives <= 0.0) {
			vars.maxLives = 5.0;
		}
		double targetX = vars.checkpointx;
		double targetY = vars.checkpointy;
		double targetZ = vars.checkpointz;
		if (player instanceof ServerPlayer serverPlayer && serverPlayer.gameMode.getGameModeForPlayer() == GameType.ADVENTURE) {
			// Zero lives on entry are topped up first, before tryConsumeLife spends one.
			if (vars.lives <= 0.0) {
				vars.lives = vars.maxLives;
			}
			PerkIntegration.tryConsumeLife(player, vars);
			if (vars.lives <= 0.0) {
				if (vars.hasSpawnpoint) {
					targetX = vars.spawnpointx;
					targetY = vars.spawnpointy;
					targetZ = vars.spawnpointz;
				} else {
					// The shared spawn block is centred horizontally and raised by 0.1, so (10,
					// 64, -3) becomes (10.5, 64.1, -2.5).
					BlockPos shared = serverLevel.getSharedSpawnPos();
					targetX = shared.getX() + 0.5;
					targetY = shared.getY() + 0.1;
					targetZ = shared.getZ() + 0.5;
				}
				vars.lives = vars.maxLives;
			}
			vars.markSyncDirty();
		}
		// The departure position is captured before teleporting, because the sound and the vision
		// helper both need it.
		double soundX = player.getX();
		double soundY = player.getY();
		double soundZ = player.getZ();
		player.getPersistentData().putBoolean("be_fallblock_tp_skip_life_refill", true);
		player.teleportTo(targetX, targetY, targetZ);
		if (player instanceof ServerPlayer sp) {
			// The connection teleport also sends the new position to the client, keeping the
			// current view angles.
			sp.connection.teleport(targetX, targetY, targetZ, player.getYRot(), player.getXRot());
		}
		TeleportVisionHelper.aroundTeleport(player, soundX, soundY, soundZ, targetX, targetY, targetZ, 24, 0);
		Level level = serverLevel;
		if (!level.isClientSide()) {
			level.playSound(null, BlockPos.containing(soundX, soundY, soundZ),
					RegistryCompat.soundEvent("block.amethyst_block.hit"), SoundSource.BLOCKS, (float) 0.5,
					(float) 1);
		}
	}
}
