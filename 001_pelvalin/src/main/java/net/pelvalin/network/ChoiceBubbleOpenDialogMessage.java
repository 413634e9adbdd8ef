/*
 * Sends a choice bubble's title, text and four button labels from server to client so a
 * client-side dialog can show them. encode and decode keep the same field order and numbers. On
 * the client only, handle queues a reflective call to openChoiceBubbleDialog on the client hook
 * class. Button actions and values are not part of this packet, and ChoiceBubbleActionMessage
 * sends back only a position and an index.
 */
package net.pelvalin.network;

import java.lang.reflect.Method;
import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ChoiceBubbleOpenDialogMessage {

	private final int x;
	private final int y;
	private final int z;
	private final String title;
	private final String text;
	/**
	 * b0 to b3 follow slot order, each written and read with the number 28.
	 */
	private final String b0;
	private final String b1;
	private final String b2;
	private final String b3;

	public ChoiceBubbleOpenDialogMessage(int x, int y, int z, String title, String text, String b0, String b1, String b2, String b3) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.title = title;
		this.text = text;
		this.b0 = b0;
		this.b1 = b1;
		this.b2 = b2;
		this.b3 = b3;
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

	public String title() {
		return title;
	}

	public String text() {
		return text;
	}

	public String b0() {
		return b0;
	}

	public String b1() {
		return b1;
	}

	public String b2() {
		return b2;
	}

	public String b3() {
		return b3;
	}

	public static void encode(ChoiceBubbleOpenDialogMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		buffer.m_130072_(message.title, 48);
		buffer.m_130072_(message.text, 320);
		buffer.m_130072_(message.b0, 28);
		buffer.m_130072_(message.b1, 28);
		buffer.m_130072_(message.b2, 28);
		buffer.m_130072_(message.b3, 28);
	}

	public static ChoiceBubbleOpenDialogMessage decode(final FriendlyByteBuf buffer) {
		return new ChoiceBubbleOpenDialogMessage(
				buffer.readInt(), buffer.readInt(), buffer.readInt(),
				buffer.m_130136_(48), buffer.m_130136_(320),
				buffer.m_130136_(28), buffer.m_130136_(28), buffer.m_130136_(28), buffer.m_130136_(28));
	}

	/**
	 * The hook is found by name at run time. Any lookup or invocation exception is caught and
	 * ignored, so a missing hook means no dialog and no error.
	 */
	public static void handle(ChoiceBubbleOpenDialogMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		if (contextSupplier.get().getDirection().getReceptionSide().isClient()) {
			contextSupplier.get().enqueueWork(() -> {
				try {
					Class<?> hooks = Class.forName("net.pelvalin.client.ChoiceBubbleClientHooks");
					Method m = hooks.getMethod("openChoiceBubbleDialog", ChoiceBubbleOpenDialogMessage.class);
					m.invoke(null, message);
				} catch (Exception ignored) {
				}
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(ChoiceBubbleOpenDialogMessage.class, ChoiceBubbleOpenDialogMessage::encode,
				ChoiceBubbleOpenDialogMessage::decode, ChoiceBubbleOpenDialogMessage::handle);
	}
}
