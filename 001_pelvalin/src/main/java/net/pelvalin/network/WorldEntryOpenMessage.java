/*
 * Carries a world entry's editable settings from server to client and opens the editor screen
 * there. from reads the block entity on the server, the codec sends the fields in declaration
 * order, and handleData opens WorldEntryConfigScreen on the client's main thread. The leaderboard
 * and finish flags are worked out on the server from the current blocks, so the client never
 * receives the linked positions themselves.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.client.gui.WorldEntryConfigScreen;
import net.pelvalin.content.parkourrun.ParkourRunLinkHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server → client: opens the world entry editor with the entry's current settings. The editor
 * answers with WorldEntrySaveMessage and WorldEntryBindMessage.
 */
@EventBusSubscriber
public record WorldEntryOpenMessage(int x, int y, int z, String worldName, String description, String difficulty,
		String specialDifficulty, String priceType, int priceAmount, double tpX, double tpY, double tpZ,
		boolean leaderboardLinked, boolean finishLinked, boolean canEdit) implements CustomPacketPayload {

	public static final Type<WorldEntryOpenMessage> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("block_effect", "world_entry_open"));

	/** Same field order and length caps as WorldEntrySaveMessage, then the link flags. */
	public static final StreamCodec<RegistryFriendlyByteBuf, WorldEntryOpenMessage> STREAM_CODEC = StreamCodec
			.of((buf, msg) -> {
				buf.writeInt(msg.x);
				buf.writeInt(msg.y);
				buf.writeInt(msg.z);
				// writeUtf with a cap throws when the string is longer, so a name over 64
				// characters fails the send. The reader applies the same caps and rejects longer
				// incoming strings.
				buf.writeUtf(msg.worldName, 64);
				buf.writeUtf(msg.description, 320);
				// difficulty and priceType carry enum constant names and use the default length
				// limit.
				buf.writeUtf(msg.difficulty);
				buf.writeUtf(msg.specialDifficulty, 48);
				buf.writeUtf(msg.priceType);
				buf.writeInt(msg.priceAmount);
				buf.writeDouble(msg.tpX);
				buf.writeDouble(msg.tpY);
				buf.writeDouble(msg.tpZ);
				buf.writeBoolean(msg.leaderboardLinked);
				buf.writeBoolean(msg.finishLinked);
				// canEdit comes from the caller of from, not from the block entity.
				buf.writeBoolean(msg.canEdit);
			}, buf -> new WorldEntryOpenMessage(buf.readInt(), buf.readInt(), buf.readInt(), buf.readUtf(64),
					buf.readUtf(320), buf.readUtf(), buf.readUtf(48), buf.readUtf(), buf.readInt(), buf.readDouble(),
					buf.readDouble(), buf.readDouble(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean()));

	@Override
	public Type<WorldEntryOpenMessage> type() {
		return TYPE;
	}

	/** A link counts only while the linked block is still a leaderboard or finish zone. */
	public static WorldEntryOpenMessage from(WorldEntryBlockEntity entry, BlockPos pos, Level level, boolean canEdit) {
		BlockPos board = entry.getLeaderboardPos();
		BlockPos finish = entry.getFinishZonePos();
		// The coordinates come from pos, not from the entity, so the position sent is whatever the
		// caller passes.
		return new WorldEntryOpenMessage(pos.getX(), pos.getY(), pos.getZ(), entry.getWorldName(),
				entry.getDescription(), entry.getDifficulty().name(), entry.getSpecialDifficulty(),
				entry.getPriceType().name(), entry.getPriceAmount(), entry.getTpX(), entry.getTpY(), entry.getTpZ(),
				board != null && ParkourRunLinkHelper.isLeaderboard(level, board),
				finish != null && ParkourRunLinkHelper.isFinishZone(level, finish), canEdit);
	}

	public static void handleData(final WorldEntryOpenMessage message, final IPayloadContext context) {
		// Only packets arriving on the client open the editor.
		if (context.flow() == PacketFlow.CLIENTBOUND) {
			// If opening the screen throws, the queued future completes exceptionally and the
			// connection is closed with the exception message.
			context.enqueueWork(() -> WorldEntryConfigScreen.open(message)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, WorldEntryOpenMessage::handleData);
	}
}
