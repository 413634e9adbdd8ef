/*
 * NeoForge implementation of the platform services, holding one network channel and one
 * player-variables adapter that delegate to BlockEffectMod and BlockEffectModVariables. Payload
 * types are registered when the mod constructor forwards RegisterPayloadHandlersEvent through
 * bindNetworking, not through the channel's register method, which throws. Sending accepts only
 * CustomPacketPayload objects.
 */
package net.pelvalin.loader.neoforge;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.platform.BlockEffectPlatformServices;
import net.pelvalin.platform.NetworkChannel;
import net.pelvalin.platform.PlayerVariablesAccess;
import net.pelvalin.platform.ServerTickRunnable;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class NeoForgePlatformServices implements BlockEffectPlatformServices {
	private final NeoForgeNetworkChannel network = new NeoForgeNetworkChannel();
	private final NeoForgePlayerVariablesAccess playerVariables = new NeoForgePlayerVariablesAccess();

	@Override
	public NetworkChannel network() {
		return network;
	}

	@Override
	public PlayerVariablesAccess playerVariables() {
		return playerVariables;
	}

	/** No-op on NeoForge. */
	@Override
	public void registerOnServerTick(ServerTickRunnable tick) {}

	/** No-op on NeoForge; the mod constructor passes its event bus to the bootstrap instead. */
	@Override
	public void registerModContent(Object modEventBus) {}

	/**
	 * Package-private, so it is reached from this package, where the mod constructor forwards the
	 * payload registration event.
	 */
	void bindNetworking(RegisterPayloadHandlersEvent event) {
		network.bind(event);
	}

	static final class NeoForgeNetworkChannel implements NetworkChannel {

		@Override
		public <T> void register(String id, PacketCodec<T> codec, PacketHandler<T> handler) {
			// Every call fails; payload types reach NeoForge only through bind().
			throw new UnsupportedOperationException(
					"Legacy CustomPacketPayload registration uses BlockEffectMod.addNetworkMessage");
		}

		void bind(RegisterPayloadHandlersEvent event) {
			BlockEffectMod.registerNetworking(event);
		}

		@Override
		public <T> void sendToPlayer(ServerPlayer player, T packet) {
			// The packet must already be a CustomPacketPayload; anything else throws an exception
			// naming the class it got.
			if (packet instanceof CustomPacketPayload payload) {
				PacketDistributor.sendToPlayer(player, payload);
			} else {
				throw new IllegalArgumentException("Expected CustomPacketPayload, got " + packet.getClass().getName());
			}
		}

		@Override
		public <T> void sendToServer(T packet) {
			if (packet instanceof CustomPacketPayload payload) {
				ClientPacketDistributor.sendToServer(payload);
			} else {
				throw new IllegalArgumentException("Expected CustomPacketPayload, got " + packet.getClass().getName());
			}
		}
	}

	/**
	 * A thin adapter: each method forwards to a static helper of BlockEffectModVariables.
	 */
	static final class NeoForgePlayerVariablesAccess implements PlayerVariablesAccess {

		@Override
		public BlockEffectModVariables.PlayerVariables get(Player player) {
			return BlockEffectModVariables.get(player);
		}

		@Override
		public void sync(ServerPlayer player) {
			// Sends the whole variable set in one message, read fresh through get(). The sync
			// message is a Forge message, so it goes through the Forge channel.
			BlockEffectModVariables.syncPlayerVariables(player);
		}

		@Override
		public void copyOnDeath(Player original, Player clone, boolean keepInventory) {
			// The shared method takes the opposite flag, so keepInventory true passes false and
			// keepInventory false passes true.
			BlockEffectModVariables.copyPlayerVariables(original, clone, !keepInventory);
		}
	}
}
