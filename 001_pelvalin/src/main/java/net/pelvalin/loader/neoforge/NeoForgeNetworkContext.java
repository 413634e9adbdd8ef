/*
 * Adapts a NeoForge payload context to the shared NetworkContext interface, so loader-independent
 * packet handlers can read the side and player, queue work and drop the connection.
 */
package net.pelvalin.loader.neoforge;

import net.pelvalin.platform.NetworkContext;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record NeoForgeNetworkContext(IPayloadContext ctx) implements NetworkContext {

	@Override
	public boolean isClientSide() {
		// A clientbound flow means the payload arrived on the client.
		return ctx.flow().isClientbound();
	}

	@Override
	public Player player() {
		return ctx.player();
	}

	@Override
	public void enqueueWork(Runnable work) {
		ctx.enqueueWork(work);
	}

	@Override
	public void disconnect(Component reason) {
		ctx.connection().disconnect(reason);
	}
}
