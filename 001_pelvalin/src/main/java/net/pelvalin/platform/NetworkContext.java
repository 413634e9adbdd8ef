package net.pelvalin.platform;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/** Opaque context handed to packet handlers. Lets cross-loader code reach loader-only
 *  primitives (server-side dispatch, "disconnect on bad data") without taking direct deps. */
public interface NetworkContext {

	boolean isClientSide();

	Player player();

	/**
	 * Defers the task to the loader's dispatch instead of running it inside the handler.
	 */
	void enqueueWork(Runnable task);

	void disconnect(Component reason);
}
