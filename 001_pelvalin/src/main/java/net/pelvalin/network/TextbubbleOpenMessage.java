/*
 * Carries a speech bubble's settings from the server to the client so the client can open its
 * configuration. The fields hold the block position, speaker name, text, a three-part offset, a
 * face-player flag, a fixed yaw and two display flags. encode and decode keep one field order and
 * the same length arguments: 48 for the speaker and 320 for the text. handle acts only on the
 * client and passes the message to TextbubbleClientHooks.openTextbubbleConfig. registerMessage
 * adds the codec and handler through BlockEffectMod.addNetworkMessage at common setup.
 */
package net.pelvalin.network;

import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.client.TextbubbleClientHooks;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TextbubbleOpenMessage {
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

	public TextbubbleOpenMessage(int x, int y, int z, String speakerName, String text, double offsetX,
			double offsetY, double offsetZ, boolean facePlayer, float fixedYaw, boolean overlayEnabled,
			boolean hologramEnabled) {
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
	 * Field for field this matches TextbubbleSaveMessage's encode: three ints, two strings, three
	 * doubles, a boolean, a float and two booleans.
	 */
	public static void encode(TextbubbleOpenMessage message, FriendlyByteBuf buffer) {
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

	/**
	 * Reads run in the order encode wrote, because Java evaluates the arguments left to right.
	 */
	public static TextbubbleOpenMessage decode(FriendlyByteBuf buffer) {
		return new TextbubbleOpenMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(),
				buffer.m_130136_(48), buffer.m_130136_(320), buffer.readDouble(), buffer.readDouble(),
				buffer.readDouble(), buffer.readBoolean(), buffer.readFloat(), buffer.readBoolean(),
				buffer.readBoolean());
	}

	public static void handle(TextbubbleOpenMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		if (contextSupplier.get().getDirection().getReceptionSide().isClient()) {
			// DistExecutor.unsafeRunWhenOn calls the inner lambda only on the client distribution.
			// The nested supplier keeps the TextbubbleClientHooks call from running on a dedicated
			// server.
			contextSupplier.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
					() -> () -> TextbubbleClientHooks.openTextbubbleConfig(message)));
		}
	}

	/**
	 * Registers this message's codec and handler during common setup.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TextbubbleOpenMessage.class, TextbubbleOpenMessage::encode,
				TextbubbleOpenMessage::decode, TextbubbleOpenMessage::handle);
	}
}
