/*
 * Sends a jetpack key event from client to server as two ints, eventType and pressedms, and on the
 * server runs JetpackActivateOnKeyPressedProcedure for event type 0. handleData queues pressAction
 * on the main thread for serverbound packets only. registerMessage registers the codec and handler
 * at common setup through BlockEffectMod.addNetworkMessage.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.procedures.JetpackActivateOnKeyPressedProcedure;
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
public record JetpackActivateMessage(int eventType, int pressedms) implements CustomPacketPayload {

	public static final Type<JetpackActivateMessage> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("block_effect", "key_jetpack_activate"));
	/**
	 * Encoder and decoder must keep the same order, eventType first and then pressedms; Java
	 * evaluates constructor arguments left to right, so the first readInt fills eventType.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, JetpackActivateMessage> STREAM_CODEC = StreamCodec.of(
			(RegistryFriendlyByteBuf buffer, JetpackActivateMessage message) -> {
				buffer.writeInt(message.eventType);
				buffer.writeInt(message.pressedms);
			},
			(RegistryFriendlyByteBuf buffer) -> new JetpackActivateMessage(buffer.readInt(), buffer.readInt()));

	public Type<JetpackActivateMessage> type() {
		return TYPE;
	}

	public static void handleData(final JetpackActivateMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			context.enqueueWork(() -> pressAction(context.player(), message.eventType, message.pressedms)).exceptionally(e -> {
				// An exception in pressAction closes the sender's connection, with its message as
				// the reason.
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		Level world = entity.level();

		// The action is skipped when the chunk at the player's block position is not loaded.
		if (!world.hasChunkAt(entity.blockPosition())) {
			return;
		}
		// Only event type 0 triggers the procedure; other values return with no effect.
		if (type == 0) {
			JetpackActivateOnKeyPressedProcedure.execute(world, entity);
		}
		}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, (message, context) -> handleData((JetpackActivateMessage) message, context));
	}
}
