/*
 * Sends a block position and its text from server to client, encoded as three ints and then a
 * string capped at 320 characters. On the client, handle queues ChatMessageClientHooks to open the
 * editor with the message. Registration during common setup binds encode, decode and handle to the
 * mod's channel.
 */
package net.pelvalin.network;

import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.client.ChatMessageClientHooks;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: opens the chat message editor for the block at x, y, z with its current text.
 */
@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ChatMessageOpenMessage {
	private final int x;
	private final int y;
	private final int z;
	private final String text;

	public ChatMessageOpenMessage(int x, int y, int z, String text) {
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
	 * Same layout and text cap as ChatMessageSaveMessage.
	 */
	public static void encode(ChatMessageOpenMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		// The field order and the 320 limit must match decode exactly; changing one side alone
		// breaks reading of every later field.
		buffer.m_130072_(message.text, 320);
	}

	public static ChatMessageOpenMessage decode(FriendlyByteBuf buffer) {
		return new ChatMessageOpenMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(),
				buffer.m_130136_(320));
	}

	public static void handle(ChatMessageOpenMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		// Packets received on the server side are ignored.
		if (contextSupplier.get().getDirection().getReceptionSide().isClient()) {
			// The work runs on the main thread, and DistExecutor runs the nested supplier only on
			// the client, so the client-only hook class is not loaded on a dedicated server.
			contextSupplier.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
					() -> () -> ChatMessageClientHooks.openChatMessageConfig(message)));
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(ChatMessageOpenMessage.class, ChatMessageOpenMessage::encode,
				ChatMessageOpenMessage::decode, ChatMessageOpenMessage::handle);
	}
}
