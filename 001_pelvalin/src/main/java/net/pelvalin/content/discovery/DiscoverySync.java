package net.pelvalin.content.discovery;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.loader.forge.ForgeNetworkContext;
import net.pelvalin.network.handler.DiscoverySyncHandler;
import net.pelvalin.network.payload.DiscoverySyncPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Mirrors a player's discovery data to their client, where the guide-book pages read it. The
 * payload travels on the mod's channel.
 */
@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class DiscoverySync {
	private DiscoverySync() {
	}

	/** Sends the whole discovery compound; the client replaces its copy with it. */
	public static void toClient(ServerPlayer player) {
		if (player == null) {
			return;
		}
		BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player),
				new DiscoverySyncPayload(DiscoveryTracker.exportRoot(player)));
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(DiscoverySyncPayload.class, DiscoverySyncPayload::encode,
				DiscoverySyncPayload::decode, (message, contextSupplier) -> {
					NetworkEvent.Context context = contextSupplier.get();
					DiscoverySyncHandler.handle(message.data(), new ForgeNetworkContext(context),
							context.getDirection().getReceptionSide().isClient());
					context.setPacketHandled(true);
				});
	}
}
