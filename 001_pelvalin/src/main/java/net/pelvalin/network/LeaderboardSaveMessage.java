/*
 * Carries a leaderboard's edited display settings from client to server and applies them to the
 * leaderboard block entity at the given position. The codec writes and reads the ten fields in one
 * fixed order. handleData then defers save to the server thread, where the sender's permission,
 * the chunk and the block entity are checked before applyConfig runs and a block update is pushed.
 * Registration happens during common setup.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.LeaderboardBlockEntity;
import net.pelvalin.content.parkourrun.LeaderboardType;
import net.pelvalin.init.BlockEffectCoreItems;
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
public record LeaderboardSaveMessage(int x, int y, int z, String leaderboardType, String title,
		double offsetX, double offsetY, double offsetZ, boolean facePlayer, float fixedYaw)
		implements CustomPacketPayload {

	public static final Type<LeaderboardSaveMessage> TYPE =
			new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "leaderboard_save"));
	public static final StreamCodec<RegistryFriendlyByteBuf, LeaderboardSaveMessage> STREAM_CODEC =
			StreamCodec.of((buf, msg) -> {
				// Writer and reader below must keep this exact field order and these types;
				// swapping any two shifts every later field on decode.
				buf.writeInt(msg.x);
				buf.writeInt(msg.y);
				buf.writeInt(msg.z);
				buf.writeUtf(msg.leaderboardType);
				// The title is capped at 120 characters on both sides, so a longer title fails to
				// encode or decode rather than being trimmed.
				buf.writeUtf(msg.title, 120);
				buf.writeDouble(msg.offsetX);
				buf.writeDouble(msg.offsetY);
				buf.writeDouble(msg.offsetZ);
				buf.writeBoolean(msg.facePlayer);
				buf.writeFloat(msg.fixedYaw);
			}, buf -> new LeaderboardSaveMessage(
					buf.readInt(), buf.readInt(), buf.readInt(), buf.readUtf(), buf.readUtf(120),
					buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readBoolean(), buf.readFloat()));

	@Override
	public Type<LeaderboardSaveMessage> type() {
		return TYPE;
	}

	public static void handleData(LeaderboardSaveMessage message, IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// Any exception thrown while saving disconnects the sending client, with the
			// exception's message as the reason.
			context.enqueueWork(() -> save(context.player(), message)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	private static void save(Player player, LeaderboardSaveMessage msg) {
		if (!(player instanceof ServerPlayer sp)) {
			return;
		}
		// Only creative players, or players holding the block effect modifier in their main hand,
		// may change a board; anyone else is ignored without feedback.
		if (!sp.getAbilities().instabuild
				&& !sp.getMainHandItem().is(BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get())) {
			return;
		}
		Level level = sp.level();
		BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
		// Client-supplied coordinates are only used in chunks that are already loaded.
		if (!level.isLoaded(pos)) {
			return;
		}
		BlockEntity be = level.getBlockEntity(pos);
		if (!(be instanceof LeaderboardBlockEntity lb)) {
			return;
		}
		LeaderboardType type;
		try {
			// A type name that matches no constant falls back to TIME instead of rejecting the
			// whole save; an empty string, for example, yields TIME.
			type = LeaderboardType.valueOf(msg.leaderboardType);
		} catch (Exception e) {
			type = LeaderboardType.TIME;
		}
		lb.applyConfig(type, msg.title, msg.offsetX, msg.offsetY, msg.offsetZ,
				msg.facePlayer, msg.fixedYaw);
		BlockState state = level.getBlockState(pos);
		// Old and new state are the same, so this only re-sends the block, letting watching
		// clients pick up the new configuration.
		level.sendBlockUpdated(pos, state, state, 3);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC,
				(r, c) -> handleData((LeaderboardSaveMessage) r, c));
	}
}
