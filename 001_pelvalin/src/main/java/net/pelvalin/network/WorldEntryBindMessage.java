/*
 * Receives the bind request and checks that the sender is in creative mode and that the entry
 * chunk is loaded. It then links the entry to the block found from the player within 8 blocks. The
 * target byte picks the link method. After a successful link, both blocks are re-sent to clients
 * and the player gets feedback. Each failure path either returns silently or sends a translated
 * chat message.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.content.parkourrun.ParkourRunLinkHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client → server: the creative player links a world entry to the parkour block
 * they are looking at, such as a leaderboard or a finish block.
 */
@EventBusSubscriber
public record WorldEntryBindMessage(int x, int y, int z, byte target) implements CustomPacketPayload {
	public static final Type<WorldEntryBindMessage> TYPE =
			new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "world_entry_bind"));
	/**
	 * Positions are written as three ints followed by one byte choosing the link kind; the reader
	 * must use the same order.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, WorldEntryBindMessage> STREAM_CODEC =
			StreamCodec.of((buf, msg) -> {
				buf.writeInt(msg.x);
				buf.writeInt(msg.y);
				buf.writeInt(msg.z);
				buf.writeByte(msg.target);
			}, buf -> new WorldEntryBindMessage(buf.readInt(), buf.readInt(), buf.readInt(), buf.readByte()));

	@Override
	public Type<WorldEntryBindMessage> type() {
		return TYPE;
	}

	public static void handleData(WorldEntryBindMessage message, IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			context.enqueueWork(() -> bind(context.player(), message)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	private static void bind(Player player, WorldEntryBindMessage msg) {
		if (!(player instanceof ServerPlayer sp)) {
			return;
		}
		// instabuild is the creative-mode ability, so non-creative senders are ignored without
		// feedback.
		if (!sp.getAbilities().instabuild) {
			return;
		}
		BlockPos entryPos = new BlockPos(msg.x, msg.y, msg.z);
		if (!sp.level().isLoaded(entryPos)) {
			return;
		}
		// getTargetedBlockPos finds the target on the server from the player, with a distance of
		// 8.0, rather than taking it from the packet; only the entry position comes from the
		// client.
		BlockPos target = ParkourRunLinkHelper.getTargetedBlockPos(sp, 8.0);
		if (target == null) {
			sp.sendSystemMessage(Component.translatable("message.block_effect.world_entry.link_none"));
			return;
		}
		// 1 links to a leaderboard, 2 links to a finish block, and any other value, such as 0 or a
		// negative byte, uses the generic target link.
		boolean ok = switch (msg.target) {
			case 1 -> ParkourRunLinkHelper.linkWorldEntryToBoard(sp.level(), entryPos, target);
			case 2 -> ParkourRunLinkHelper.linkWorldEntryToFinish(sp.level(), entryPos, target);
			default -> ParkourRunLinkHelper.linkWorldEntryToTarget(sp.level(), entryPos, target);
		};
		if (!ok) {
			sp.sendSystemMessage(Component.translatable("message.block_effect.world_entry.link_invalid"));
			return;
		}
		ServerLevel level = sp.level();
		// Both the entry and the target are re-sent unchanged so that clients receive the new link
		// on each side.
		level.sendBlockUpdated(entryPos, level.getBlockState(entryPos), level.getBlockState(entryPos), 3);
		level.sendBlockUpdated(target, level.getBlockState(target), level.getBlockState(target), 3);
		// Feedback follows the type of the block actually at the target, not the requested byte,
		// so a generic link to a leaderboard still reports linked_leaderboard.
		Component feedback = switch (ParkourRunLinkHelper.targetType(level, target)) {
			case 1 -> Component.translatable("message.block_effect.world_entry.linked_leaderboard");
			case 2 -> Component.translatable("message.block_effect.world_entry.linked_finish");
			default -> Component.translatable("message.block_effect.world_entry.link_invalid");
		};
		sp.sendSystemMessage(feedback);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, WorldEntryBindMessage::handleData);
	}
}
