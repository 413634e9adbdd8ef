package net.pelvalin.platform;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Channel abstraction for networking packets.
 * Each loader implementation registers packets via the loader's networking API
 * and routes client/server messages through the loader's plumbing.
 */
public interface NetworkChannel {

	/**
	 * decode must read fields in the same order and types that encode wrote them.
	 */
	interface PacketCodec<T> {
		void encode(T packet, FriendlyByteBuf buffer);

		T decode(FriendlyByteBuf buffer);
	}

	interface PacketHandler<T> {
		/**
		 * isServerSide tells the handler which side received the packet.
		 */
		void handle(T packet, Player player, boolean isServerSide);
	}

	<T> void register(String channelId, PacketCodec<T> codec, PacketHandler<T> handler);

	<T> void sendToPlayer(ServerPlayer player, T packet);

	<T> void sendToServer(T packet);
}
