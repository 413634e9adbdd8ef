package net.pelvalin.loader.forge;

import net.pelvalin.platform.NetworkContext;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

/**
 * Adapts a Forge packet context to the platform NetworkContext.
 */
public record ForgeNetworkContext(NetworkEvent.Context ctx) implements NetworkContext {
	@Override
	public boolean isClientSide() {
		// True when the packet is being received on the client.
		return ctx.getDirection().getReceptionSide().isClient();
	}

	@Override
	public Player player() {
		// The sending player, taken from the Forge context.
		return ctx.getSender();
	}

	@Override
	public void enqueueWork(Runnable work) {
		ctx.enqueueWork(work);
	}

	@Override
	public void disconnect(Component reason) {
		ctx.setPacketHandled(true);
	}
}
