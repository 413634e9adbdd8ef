/*
 * Tells the server that the client wants to throw the crate it carries. The message has no fields.
 * sendToServer sends it from the client, and on the server handleData runs
 * WoodCrateCarryLogic.tryThrow on the main thread for the sending player in their server level.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.content.woodcrate.WoodCrateCarryLogic;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record WoodCrateCarryThrowMessage() implements CustomPacketPayload {
	public static final Type<WoodCrateCarryThrowMessage> TYPE =
			new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "wood_crate_carry_throw"));
	public static final StreamCodec<RegistryFriendlyByteBuf, WoodCrateCarryThrowMessage> STREAM_CODEC =
			StreamCodec.unit(new WoodCrateCarryThrowMessage());

	@Override
	public Type<WoodCrateCarryThrowMessage> type() {
		return TYPE;
	}

	public static void sendToServer() {
		ClientPacketDistributor.sendToServer(new WoodCrateCarryThrowMessage());
	}

	public static void handleData(WoodCrateCarryThrowMessage message, IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			context.enqueueWork(() -> {
				// The throw only runs for a server player whose level is a server level; otherwise
				// the request is dropped silently.
				if (context.player() instanceof ServerPlayer player && (Object) player.level() instanceof ServerLevel level) {
					WoodCrateCarryLogic.tryThrow(level, player);
				}
			}).exceptionally(e -> {
				// Any exception from the throw disconnects the client with its message.
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, WoodCrateCarryThrowMessage::handleData);
	}
}
