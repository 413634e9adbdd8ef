/*
 * Relays a field-less serverbound request to run DrecreasethrustProcedure for the sending player.
 * Like the other block_effect payloads here, it is registered at common setup through
 * BlockEffectMod.addNetworkMessage, uses a unit codec, and has a handler that acts only on
 * serverbound packets and does its work on the main thread.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.procedures.DrecreasethrustProcedure;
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
public record DecreaseThrustMessage() implements CustomPacketPayload {

	public static final Type<DecreaseThrustMessage> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("block_effect", "decrease_thrust"));
	public static final DecreaseThrustMessage INSTANCE = new DecreaseThrustMessage();
	public static final StreamCodec<RegistryFriendlyByteBuf, DecreaseThrustMessage> STREAM_CODEC = StreamCodec.unit(INSTANCE);

	public Type<DecreaseThrustMessage> type() {
		return TYPE;
	}

	public static void handleData(final DecreaseThrustMessage message, final IPayloadContext context) {
		// Packets arriving on the client side are dropped without any reply.
		if (context.flow() == PacketFlow.SERVERBOUND) {
			context.enqueueWork(() -> {
				Player sourcePlayer = context.player();
				// Any other player value, including null, is skipped without error.
				if (sourcePlayer instanceof ServerPlayer player)
					DrecreasethrustProcedure.execute(player);
			}).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, (message, context) -> handleData((DecreaseThrustMessage) message, context));
	}
}
