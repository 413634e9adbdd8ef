/*
 * Teleports an entity to the checkpoint coordinates stored in its player variables. A server
 * player also gets a connection-level teleport that keeps its current yaw and pitch. Living
 * entities then pass both the old and new positions to TeleportVisionHelper.
 */
package net.pelvalin.procedures;

import net.pelvalin.content.TeleportVisionHelper;
import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class CheckpointteleporterRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((Object) entity instanceof Entity _ent) {
			BlockEffectModVariables.PlayerVariables vars = BlockEffectModVariables.get(entity);
			// The start position is captured before teleportTo, because afterwards getX/getY/getZ
			// return the destination.
			double fromX = _ent.getX();
			double fromY = _ent.getY();
			double fromZ = _ent.getZ();
			double toX = vars.checkpointx;
			double toY = vars.checkpointy;
			double toZ = vars.checkpointz;
			_ent.teleportTo(toX, toY, toZ);
			if (_ent instanceof ServerPlayer _serverPlayer)
				_serverPlayer.connection.teleport(toX, toY, toZ, _ent.getYRot(), _ent.getXRot());
			if (_ent instanceof LivingEntity living)
				TeleportVisionHelper.aroundTeleport(living, fromX, fromY, fromZ, toX, toY, toZ, 20, 0);
		}
	}
}
