package net.pelvalin.platform;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Access to the {@link BlockEffectModVariables.PlayerVariables} of a given player.
 * Each loader implementation supplies the lookup and sync.
 */
public interface PlayerVariablesAccess {

	/**
	 * Lookup works with any Player. sync needs a ServerPlayer, so it can only be called on the
	 * server.
	 */
	BlockEffectModVariables.PlayerVariables get(Player player);

	void sync(ServerPlayer player);

	void copyOnDeath(Player original, Player current, boolean keepInventory);
}
