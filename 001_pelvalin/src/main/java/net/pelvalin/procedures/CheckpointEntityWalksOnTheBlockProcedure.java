package net.pelvalin.procedures;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CheckpointEntityWalksOnTheBlockProcedure {
	/**
	 * Sets the player's checkpoint to where the player stands now. FallblockTeleportProcedure and
	 * CheckpointteleporterRightclickedProcedure send the player back there. Other entities have no
	 * player variables and are skipped.
	 */
	public static void execute(Entity entity) {
		if (!(entity instanceof Player player))
			return;
		BlockEffectModVariables.PlayerVariables vars = BlockEffectModVariables.get(player);
		vars.checkpointx = player.getX();
		vars.checkpointy = player.getY();
		vars.checkpointz = player.getZ();
		vars.markSyncDirty();
	}
}
