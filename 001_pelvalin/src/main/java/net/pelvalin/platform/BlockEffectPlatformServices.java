package net.pelvalin.platform;

/**
 * Installed through BlockEffectPlatform.init and reached through its static accessors.
 */
public interface BlockEffectPlatformServices {

	NetworkChannel network();

	PlayerVariablesAccess playerVariables();

	/** Registers a runnable on the loader's server tick dispatch. */
	void registerOnServerTick(ServerTickRunnable runnable);

	/** Hands a loader-specific registrar object to the platform implementation. */
	void registerModContent(Object registrar);
}
