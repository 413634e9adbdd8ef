/*
 * Carries one active-perk action name from client to server. The codec bounds the name at 32
 * characters; handleData acts only on serverbound packets, queues the perk attempt onto the main
 * thread with enqueueWork, and passes it to PerkSystem. Registration during common setup binds
 * TYPE, STREAM_CODEC and handleData to the mod's network.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.perk.PerkSystem;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client → server: an active perk key was pressed. action names the perk ("dash", "no_gravity",
 * "teleport", "vertical_dash", "ninja_jump", "slide", "inverted_gravity",
 * "cancel_inverted_gravity"); the server decides whether it fires.
 */
@EventBusSubscriber
public record ActivePerkUseMessage(String action) implements CustomPacketPayload {

	public static final Type<ActivePerkUseMessage> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("block_effect", "active_perk_use"));
	/**
	 * Both sides cap the name at 32 characters, so a longer string makes writeUtf or readUtf throw
	 * rather than truncate.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, ActivePerkUseMessage> STREAM_CODEC = StreamCodec.of(
			(RegistryFriendlyByteBuf buffer, ActivePerkUseMessage message) -> buffer.writeUtf(message.action, 32),
			(RegistryFriendlyByteBuf buffer) -> new ActivePerkUseMessage(buffer.readUtf(32)));

	@Override
	public Type<ActivePerkUseMessage> type() {
		return TYPE;
	}

	public static void handleData(final ActivePerkUseMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			context.enqueueWork(() -> {
				// Only a ServerPlayer sender triggers the perk; packets from anything else are
				// silently dropped.
				if (context.player() instanceof ServerPlayer player) {
					PerkSystem.tryUseActivePerk(player, message.action);
				}
			}).exceptionally(e -> {
				// Any exception thrown by the queued work closes the sender's connection, with the
				// exception message as the reason.
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, ActivePerkUseMessage::handleData);
	}
}
