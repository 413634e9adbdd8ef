/*
 * Holds one installed services implementation in a static field and routes variable lookup, sync
 * and network access through it. init must run first, because every accessor goes through get,
 * which throws until then.
 */
package net.pelvalin.platform;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Static facade over the installed {@link BlockEffectPlatformServices}.
 */
public final class BlockEffectPlatform {

	private static BlockEffectPlatformServices services;

	private BlockEffectPlatform() {
	}

	public static void init(BlockEffectPlatformServices impl) {
		// Calling again replaces the implementation, and passing null makes get throw again.
		services = impl;
	}

	public static BlockEffectPlatformServices get() {
		if (services == null)
			throw new IllegalStateException("BlockEffectPlatform not initialized");
		return services;
	}

	public static BlockEffectModVariables.PlayerVariables playerVariables(Player player) {
		return get().playerVariables().get(player);
	}

	public static void syncPlayerVariables(ServerPlayer player) {
		get().playerVariables().sync(player);
	}

	public static NetworkChannel network() {
		return get().network();
	}
}
