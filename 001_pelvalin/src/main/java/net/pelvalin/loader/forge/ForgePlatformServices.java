/*
 * Forge implementation of BlockEffectPlatformServices, handed to BlockEffectPlatform.init when the
 * mod is constructed. Each instance creates one network channel and one player-variables accessor.
 * It returns those same objects on every call, so all callers share them.
 */
package net.pelvalin.loader.forge;

import net.pelvalin.platform.BlockEffectPlatformServices;
import net.pelvalin.platform.NetworkChannel;
import net.pelvalin.platform.PlayerVariablesAccess;
import net.pelvalin.platform.ServerTickRunnable;

public final class ForgePlatformServices implements BlockEffectPlatformServices {
	private final ForgeNetworkChannel network = new ForgeNetworkChannel();
	private final ForgePlayerVariablesAccess playerVariables = new ForgePlayerVariablesAccess();

	@Override
	public NetworkChannel network() {
		return network;
	}

	@Override
	public PlayerVariablesAccess playerVariables() {
		return playerVariables;
	}

	@Override
	public void registerOnServerTick(ServerTickRunnable tick) {
	}

	@Override
	public void registerModContent(Object modEventBus) {
	}
}
