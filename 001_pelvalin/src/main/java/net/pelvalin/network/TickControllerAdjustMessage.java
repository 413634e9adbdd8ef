/*
 * Sends a tick controller clock click from client to server, where
 * TickControllerClockItem.adjustRate applies it on the main thread. The codec writes direction,
 * hand and coarse in that order. The reader builds the record in the same order, because Java
 * evaluates constructor arguments left to right.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.item.TickControllerClockItem;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client → server: a click with the tick controller clock. direction is +1 (right click) or -1
 * (left click), hand the InteractionHand ordinal, coarse whether the player sneaked.
 */
@EventBusSubscriber
public record TickControllerAdjustMessage(int direction, int hand, boolean coarse) implements CustomPacketPayload {

	public static final Type<TickControllerAdjustMessage> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("block_effect", "tick_controller_adjust"));
	public static final StreamCodec<RegistryFriendlyByteBuf, TickControllerAdjustMessage> STREAM_CODEC = StreamCodec.of(
			(RegistryFriendlyByteBuf buffer, TickControllerAdjustMessage message) -> {
				buffer.writeInt(message.direction);
				buffer.writeInt(message.hand);
				buffer.writeBoolean(message.coarse);
			},
			(RegistryFriendlyByteBuf buffer) -> new TickControllerAdjustMessage(buffer.readInt(), buffer.readInt(), buffer.readBoolean()));

	@Override
	public Type<TickControllerAdjustMessage> type() {
		return TYPE;
	}

	public static void handleData(final TickControllerAdjustMessage message, final IPayloadContext context) {
		// Copies of this packet that arrive on the client are dropped.
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// The hand ordinal is looked up inside the queued task. An ordinal outside
			// InteractionHand's range therefore throws there and reaches the exceptionally
			// handler, which disconnects the player with the exception message.
			context.enqueueWork(() -> TickControllerClockItem.adjustRate(context.player(),
					InteractionHand.values()[message.hand], message.direction, message.coarse)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Registers the type, codec and handler together during common setup.
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, TickControllerAdjustMessage::handleData);
	}
}
