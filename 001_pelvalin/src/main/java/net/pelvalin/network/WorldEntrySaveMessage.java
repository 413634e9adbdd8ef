/*
 * Carries the settings for one world-entry block from a client editing screen to the server: the
 * block position, name, description, difficulty, special difficulty, price type and amount, and a
 * teleport point. The codec writes the twelve fields in a fixed order and reads them back in that
 * same order, so the writer and reader must change together. On arrival, handleData queues save on
 * the server thread. save applies the settings to the block entity at that position and pushes a
 * block update so clients see the new data. The packet type is registered during common setup.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.content.parkourrun.EntryPriceType;
import net.pelvalin.content.parkourrun.WorldDifficulty;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record WorldEntrySaveMessage(int x, int y, int z, String worldName, String description, String difficulty,
		String specialDifficulty, String priceType, int priceAmount, double tpX, double tpY, double tpZ)
		implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<WorldEntrySaveMessage> TYPE = new CustomPacketPayload.Type<>(
			ResourceLocation.fromNamespaceAndPath("block_effect", "world_entry_save"));

	public static final StreamCodec<RegistryFriendlyByteBuf, WorldEntrySaveMessage> STREAM_CODEC = StreamCodec
			.of((buf, msg) -> {
				buf.writeInt(msg.x);
				buf.writeInt(msg.y);
				buf.writeInt(msg.z);
				// The name, description and special difficulty use the caps 64, 320 and 48, and
				// readUtf uses the same caps, so both sides agree on the limit.
				buf.writeUtf(msg.worldName, 64);
				buf.writeUtf(msg.description, 320);
				buf.writeUtf(msg.difficulty);
				buf.writeUtf(msg.specialDifficulty, 48);
				buf.writeUtf(msg.priceType);
				buf.writeInt(msg.priceAmount);
				buf.writeDouble(msg.tpX);
				buf.writeDouble(msg.tpY);
				buf.writeDouble(msg.tpZ);
			}, buf -> new WorldEntrySaveMessage(buf.readInt(), buf.readInt(), buf.readInt(), buf.readUtf(64),
					buf.readUtf(320), buf.readUtf(), buf.readUtf(48), buf.readUtf(), buf.readInt(), buf.readDouble(),
					buf.readDouble(), buf.readDouble()));

	@Override
	public Type<WorldEntrySaveMessage> type() {
		return TYPE;
	}

	public static void handleData(final WorldEntrySaveMessage message, final IPayloadContext context) {
		// Only client-to-server packets are acted on; a packet flowing the other way is silently
		// dropped.
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// If save throws, the sending player is disconnected, and the exception message is
			// shown as the reason.
			context.enqueueWork(() -> save(context.player(), message)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	private static void save(Player player, WorldEntrySaveMessage msg) {
		// Only a server-side player with instant-build ability (creative-style building) may
		// change the block; any other sender is ignored without an error.
		if (!(player instanceof ServerPlayer sp) || !sp.getAbilities().instabuild) {
			return;
		}
		Level level = sp.level();
		BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
		BlockEntity be = level.getBlockEntity(pos);
		// If no block entity is at the position, or it is of another type, the packet has no
		// effect.
		if (be instanceof WorldEntryBlockEntity entry) {
			// The difficulty and price type arrive as strings and are turned into enum values here
			// by their own fromString methods.
			entry.applyConfig(msg.worldName, msg.description, WorldDifficulty.fromString(msg.difficulty),
					msg.specialDifficulty, EntryPriceType.fromString(msg.priceType), msg.priceAmount, msg.tpX, msg.tpY,
					msg.tpZ);
			BlockState state = level.getBlockState(pos);
			// Old and new state are the same; the call exists so the block entity's changed data
			// reaches clients, with flag 3 as the update flags.
			level.sendBlockUpdated(pos, state, state, 3);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, WorldEntrySaveMessage::handleData);
	}
}
