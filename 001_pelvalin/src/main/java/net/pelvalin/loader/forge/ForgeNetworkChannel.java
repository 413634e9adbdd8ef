/*
 * Forge NetworkChannel that sends each packet through the shared BlockEffectMod.PACKET_HANDLER,
 * either to one given player or to the server.
 */
package net.pelvalin.loader.forge;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.platform.NetworkChannel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

final class ForgeNetworkChannel implements NetworkChannel {
	@Override
	public <T> void register(String id, PacketCodec<T> codec, PacketHandler<T> handler) {
		// Registration through this interface is not supported: every call throws, and messages
		// are added with BlockEffectMod.addNetworkMessage instead.
		throw new UnsupportedOperationException("Messages register via BlockEffectMod.addNetworkMessage in @SubscribeEvent handlers");
	}

	@Override
	public <T> void sendToPlayer(ServerPlayer player, T packet) {
		// The supplier returns the captured player, so that player's connection is the only
		// target.
		BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), packet);
	}

	@Override
	public <T> void sendToServer(T packet) {
		BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.SERVER.noArg(), packet);
	}
}
