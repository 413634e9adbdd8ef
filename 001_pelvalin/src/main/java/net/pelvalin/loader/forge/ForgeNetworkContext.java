package net.pelvalin.loader.forge;

import net.pelvalin.platform.NetworkContext;
import net.minecraft.client.Minecraft;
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
		// The sending player on the server; on the client, where a packet has no sender, the
		// local player it was sent to.
		return isClientSide() ? Minecraft.getInstance().player : ctx.getSender();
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
