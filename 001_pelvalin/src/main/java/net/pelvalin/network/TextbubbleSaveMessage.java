/*
 * Carries edited speech bubble settings from the client to the server and stores them in the
 * TextbubbleBlockEntity at the given position. Its fields and wire layout match
 * TextbubbleOpenMessage, so encode and decode must keep that order and the 48 and 320 length
 * arguments. handle acts only on the server. It queues save on the main thread and, if that work
 * completes exceptionally, passes the exception's message to the connection's m_129507_. save
 * checks the sender, the position and permission before applying the config and replying.
 */
package net.pelvalin.network;

import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.TextbubbleBlockEntity;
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
public class TextbubbleSaveMessage {
	private final int x;
	private final int y;
	private final int z;
	private final String speakerName;
	private final String text;
	private final double offsetX;
	private final double offsetY;
	private final double offsetZ;
	private final boolean facePlayer;
	private final float fixedYaw;
	private final boolean overlayEnabled;
	private final boolean hologramEnabled;

	public TextbubbleSaveMessage(int x, int y, int z, String speakerName, String text, double offsetX, double offsetY,
			double offsetZ, boolean facePlayer, float fixedYaw, boolean overlayEnabled, boolean hologramEnabled) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.speakerName = speakerName;
		this.text = text;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;
		this.facePlayer = facePlayer;
		this.fixedYaw = fixedYaw;
		this.overlayEnabled = overlayEnabled;
		this.hologramEnabled = hologramEnabled;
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

	public String speakerName() {
		return speakerName;
	}

	public String text() {
		return text;
	}

	public double offsetX() {
		return offsetX;
	}

	public double offsetY() {
		return offsetY;
	}

	public double offsetZ() {
		return offsetZ;
	}

	public boolean facePlayer() {
		return facePlayer;
	}

	public float fixedYaw() {
		return fixedYaw;
	}

	public boolean overlayEnabled() {
		return overlayEnabled;
	}

	public boolean hologramEnabled() {
		return hologramEnabled;
	}

	/**
	 * The order of these writes is the wire format; decode must read the same types in the same
	 * sequence.
	 */
	public static void encode(TextbubbleSaveMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		buffer.m_130072_(message.speakerName, 48);
		buffer.m_130072_(message.text, 320);
		buffer.writeDouble(message.offsetX);
		buffer.writeDouble(message.offsetY);
		buffer.writeDouble(message.offsetZ);
		buffer.writeBoolean(message.facePlayer);
		buffer.writeFloat(message.fixedYaw);
		buffer.writeBoolean(message.overlayEnabled);
		buffer.writeBoolean(message.hologramEnabled);
	}

	public static TextbubbleSaveMessage decode(FriendlyByteBuf buffer) {
		return new TextbubbleSaveMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(),
				buffer.m_130136_(48), buffer.m_130136_(320), buffer.readDouble(), buffer.readDouble(),
				buffer.readDouble(), buffer.readBoolean(), buffer.readFloat(), buffer.readBoolean(),
				buffer.readBoolean());
	}

	public static void handle(TextbubbleSaveMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		// The sender is looked up inside the queued work; save returns early for a null sender or
		// one that is not a ServerPlayer.
		if (contextSupplier.get().getDirection().getReceptionSide().isServer()) {
			contextSupplier.get().enqueueWork(() -> save(contextSupplier.get().getSender(), message))
					.exceptionally(e -> {
						contextSupplier.get().getNetworkManager().m_129507_(Component.m_237113_(e.getMessage()));
						return null;
					});
		}
	}

	private static void save(Player player, TextbubbleSaveMessage msg) {
		if (!(player instanceof ServerPlayer sp))
			return;
		Level level = sp.m_9236_();
		BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
		// When m_46805_ rejects the position, no permission check or lookup happens.
		if (!level.m_46805_(pos))
			return;
		// Allowed when the f_35937_ flag of m_150110_() is set, or when m_41720_() of the
		// m_21205_() stack is the BLOCKEFFECT_MODIFIER item. With the flag false and any other
		// item, only the refusal text is sent.
		boolean allowed = sp.m_150110_().f_35937_
				|| sp.m_21205_().m_41720_() == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get();
		if (!allowed) {
			sp.m_213846_(Component.m_237113_("Only creative / modifier users can edit speech bubbles."));
			return;
		}
		BlockEntity be = level.m_7702_(pos);
		// A block entity of any other type, or none at all, leaves the world unchanged and sends
		// no reply.
		if (be instanceof TextbubbleBlockEntity tb) {
			tb.applyConfig(msg.speakerName, msg.text, msg.offsetX, msg.offsetY, msg.offsetZ, msg.facePlayer,
					msg.fixedYaw, msg.overlayEnabled, msg.hologramEnabled);
			BlockState state = level.m_8055_(pos);
			// Old and new state are the same object with flags 3, so the block state is not
			// altered by this call; it follows applyConfig.
			level.m_7260_(pos, state, state, 3);
			sp.m_213846_(Component.m_237113_("Speech bubble updated."));
		}
	}

	/**
	 * Registers this message's codec and handler during common setup on the mod event bus.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TextbubbleSaveMessage.class, TextbubbleSaveMessage::encode,
				TextbubbleSaveMessage::decode, TextbubbleSaveMessage::handle);
	}
}
