/*
 * Carries an empty serverbound signal that the sender discovered the blinder; the server records
 * discovery key block/blinder, then notifies the challenge advancement hooks. registerMessage, run
 * at common setup through the event bus subscription, hands the type, codec and handler to
 * BlockEffectMod.addNetworkMessage. handleData ignores packets flowing to the client and runs its
 * work on the main thread through enqueueWork.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.content.discovery.ChallengeAdvancementHooks;
import net.pelvalin.content.discovery.DiscoveryLogic;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record BlinderDiscoveredMessage() implements CustomPacketPayload {

	public static final Type<BlinderDiscoveredMessage> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("block_effect", "blinder_discovered"));
	public static final BlinderDiscoveredMessage INSTANCE = new BlinderDiscoveredMessage();
	/**
	 * The unit codec writes no bytes and decodes every packet to the shared INSTANCE, since the
	 * record has no fields.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, BlinderDiscoveredMessage> STREAM_CODEC = StreamCodec.unit(INSTANCE);

	public Type<BlinderDiscoveredMessage> type() {
		return TYPE;
	}

	public static void handleData(final BlinderDiscoveredMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			context.enqueueWork(() -> {
				Player sourcePlayer = context.player();
				if (sourcePlayer instanceof ServerPlayer player) {
					DiscoveryLogic.discover(player, "block/blinder");
					ChallengeAdvancementHooks.onBlinderDiscovered(player);
				}
			}).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, (message, context) -> handleData((BlinderDiscoveredMessage) message, context));
	}
}
