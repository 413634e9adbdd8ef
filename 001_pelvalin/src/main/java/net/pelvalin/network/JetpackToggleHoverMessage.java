/*
 * Receives a jetpack hover key event from the client, encoded as the ints eventType and pressedms,
 * and on the server calls JetpackToggleHoverProcedure with the sending player for event type 0.
 * Registration happens at common setup through BlockEffectMod.addNetworkMessage, and handleData
 * acts only on serverbound packets, queueing pressAction on the main thread.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.procedures.JetpackToggleHoverProcedure;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record JetpackToggleHoverMessage(int eventType, int pressedms) implements CustomPacketPayload {

	public static final Type<JetpackToggleHoverMessage> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("block_effect", "key_jetpack_toggle_hover"));
	/**
	 * Writes eventType then pressedms; the decoder's two readInt calls run left to right and
	 * restore them in that order, so swapping either side would swap the fields.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, JetpackToggleHoverMessage> STREAM_CODEC = StreamCodec.of(
			(RegistryFriendlyByteBuf buffer, JetpackToggleHoverMessage message) -> {
				buffer.writeInt(message.eventType);
				buffer.writeInt(message.pressedms);
			},
			(RegistryFriendlyByteBuf buffer) -> new JetpackToggleHoverMessage(buffer.readInt(), buffer.readInt()));

	public Type<JetpackToggleHoverMessage> type() {
		return TYPE;
	}

	public static void handleData(final JetpackToggleHoverMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// Queued work runs on the main thread; if pressAction throws, the sender is
			// disconnected with the exception message.
			context.enqueueWork(() -> pressAction(context.player(), message.eventType, message.pressedms)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		Level world = entity.level();

		// A player whose block position lies in an unloaded chunk gets no action.
		if (!world.hasChunkAt(entity.blockPosition())) {
			return;
		}
		// Any eventType other than 0 does nothing.
		if (type == 0) {
			JetpackToggleHoverProcedure.execute(entity);
		}
		}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, (message, context) -> handleData((JetpackToggleHoverMessage) message, context));
	}
}
