/*
 * Carries a block position and a text from client to server so the server can replace the text
 * stored in a ChatMessageBlockEntity. encode and decode mirror each other field by field. handle
 * acts only on the server side and defers save onto the main thread through enqueueWork. save
 * checks the sender, the position and the editing permission before touching the block entity, and
 * registerMessage adds the codec and handler to the mod's channel during common setup.
 */
package net.pelvalin.network;

import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.ChatMessageBlockEntity;
import net.pelvalin.init.BlockEffectCoreItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ChatMessageSaveMessage {

	private final int x;
	private final int y;
	private final int z;
	private final String text;

	public ChatMessageSaveMessage(int x, int y, int z, String text) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.text = text;
	}

	public int x() {
		return x;
	}

	public int y() {
		return y;
	}

	public int z() {
		return z;
	}

	public String text() {
		return text;
	}

	/**
	 * The write order must match the read order in decode (x, y, z, then text), and the 320 passed
	 * here must stay equal to the 320 passed to m_130136_ in decode.
	 */
	public static void encode(ChatMessageSaveMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		buffer.m_130072_(message.text, 320);
	}

	public static ChatMessageSaveMessage decode(final FriendlyByteBuf buffer) {
		return new ChatMessageSaveMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(),
				buffer.m_130136_(320));
	}

	/**
	 * Packets received on the client are dropped. The sender is fetched inside the queued task, so
	 * save runs as part of the queued work rather than directly in this call.
	 */
	public static void handle(ChatMessageSaveMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		if (contextSupplier.get().getDirection().getReceptionSide().isServer()) {
			contextSupplier.get().enqueueWork(() -> save(contextSupplier.get().getSender(), message));
		}
	}

	/**
	 * Returns silently when the sender is not a ServerPlayer or the position fails m_46805_. A
	 * denied player gets a chat reply, and a position holding another kind of block entity is
	 * ignored without any reply.
	 */
	private static void save(Player player, ChatMessageSaveMessage msg) {
		if (!(player instanceof ServerPlayer sp))
			return;

		Level level = sp.m_9236_();
		BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
		if (!level.m_46805_(pos))
			return;

		// Only creative players or those holding the modifier can edit.
		boolean allowed = sp.m_150110_().f_35937_
				|| sp.m_21205_().m_41720_() == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get();
		if (!allowed) {
			sp.m_213846_(Component.m_237113_("Only creative / modifier users can edit chat message blocks."));
			return;
		}

		BlockEntity be = level.m_7702_(pos);
		if (be instanceof ChatMessageBlockEntity cb) {
			cb.setText(msg.text);
			BlockState state = level.m_8055_(pos);
			// The unchanged state is passed as both old and new, so this call reports the position
			// again without replacing the block.
			level.m_7260_(pos, state, state, 3);
			sp.m_213846_(Component.m_237113_("Chat message updated."));
		}
	}

	/**
	 * Runs on the mod bus during common setup, handing the channel this class's encoder, decoder
	 * and handler together.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(ChatMessageSaveMessage.class, ChatMessageSaveMessage::encode,
				ChatMessageSaveMessage::decode, ChatMessageSaveMessage::handle);
	}
}
