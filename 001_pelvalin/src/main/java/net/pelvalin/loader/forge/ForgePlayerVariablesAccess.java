/*
 * Maps PlayerVariablesAccess onto the Forge PLAYER_VARIABLES capability and the static sync and
 * copy helpers in BlockEffectModVariables.
 */
package net.pelvalin.loader.forge;

import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.platform.PlayerVariablesAccess;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

final class ForgePlayerVariablesAccess implements PlayerVariablesAccess {
	@Override
	public BlockEffectModVariables.PlayerVariables get(Player player) {
		// When the player lacks the capability, a freshly constructed PlayerVariables is returned
		// in its place, so the result is never null.
		return player.getCapability(BlockEffectModVariables.PLAYER_VARIABLES).orElseGet(BlockEffectModVariables.PlayerVariables::new);
	}

	@Override
	public void sync(ServerPlayer player) {
		BlockEffectModVariables.syncPlayerVariables(player);
	}

	@Override
	public void copyOnDeath(Player original, Player clone, boolean keepInventory) {
		// The third argument is the negation of keepInventory, so true here passes false.
		BlockEffectModVariables.copyPlayerVariables(original, clone, !keepInventory);
	}
}
