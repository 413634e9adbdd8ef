/*
 * Carries a world entry's course details from server to client when a player steps on its plate,
 * and opens the prompt screen there. from takes a snapshot of the entry plus the player's ability
 * to pay. The codec sends the fields in declaration order, and handleData opens
 * WorldEntryPromptScreen on the client's main thread.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.client.gui.WorldEntryPromptScreen;
import net.pelvalin.content.parkourrun.ParkourRunTracker;
import net.minecraft.core.BlockPos;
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
 * Server → client: a player stepped on a world entry plate. The prompt shows the course and its
 * price and answers with WorldEntryBeginRunMessage.
 */
@EventBusSubscriber
public record WorldEntryPromptMessage(int x, int y, int z, String worldName, String description, String difficulty,
		String specialDifficulty, String priceType, int priceAmount, String meanTime, boolean canPay)
		implements CustomPacketPayload {

	public static final Type<WorldEntryPromptMessage> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("block_effect", "world_entry_prompt"));

	public static final StreamCodec<RegistryFriendlyByteBuf, WorldEntryPromptMessage> STREAM_CODEC = StreamCodec
			.of((buf, msg) -> {
				buf.writeInt(msg.x);
				buf.writeInt(msg.y);
				buf.writeInt(msg.z);
				// Same caps as the open message: worldName 64, description 320, specialDifficulty
				// 48. A longer string throws on write and on read.
				buf.writeUtf(msg.worldName, 64);
				buf.writeUtf(msg.description, 320);
				buf.writeUtf(msg.difficulty);
				buf.writeUtf(msg.specialDifficulty, 48);
				buf.writeUtf(msg.priceType);
				buf.writeInt(msg.priceAmount);
				// meanTime travels already formatted, so the client shows it as is and needs no
				// timing data.
				buf.writeUtf(msg.meanTime);
				buf.writeBoolean(msg.canPay);
			}, buf -> new WorldEntryPromptMessage(buf.readInt(), buf.readInt(), buf.readInt(), buf.readUtf(64),
					buf.readUtf(320), buf.readUtf(), buf.readUtf(48), buf.readUtf(), buf.readInt(), buf.readUtf(),
					buf.readBoolean()));

	@Override
	public Type<WorldEntryPromptMessage> type() {
		return TYPE;
	}

	/** canPay is worked out here, for this player, when the prompt is sent. */
	public static WorldEntryPromptMessage from(WorldEntryBlockEntity entry, BlockPos pos, ServerPlayer player) {
		return new WorldEntryPromptMessage(pos.getX(), pos.getY(), pos.getZ(), entry.getWorldName(),
				entry.getDescription(), entry.getDifficulty().name(), entry.getSpecialDifficulty(),
				entry.getPriceType().name(), entry.getPriceAmount(), entry.getMeanTimeFormatted(),
				ParkourRunTracker.canPayEntry(player, entry));
	}

	public static void handleData(final WorldEntryPromptMessage message, final IPayloadContext context) {
		// Only the client handles this packet; a copy arriving at the server is ignored.
		if (context.flow() == PacketFlow.CLIENTBOUND) {
			// A failure while opening the screen disconnects the player with the exception
			// message.
			context.enqueueWork(() -> WorldEntryPromptScreen.open(message)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, WorldEntryPromptMessage::handleData);
	}
}
