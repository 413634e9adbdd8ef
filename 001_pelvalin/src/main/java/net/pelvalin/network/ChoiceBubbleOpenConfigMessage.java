/*
 * Sends a choice bubble's full configuration from server to client so a client-side configuration
 * screen can be opened. It carries the position, title and text, plus four button slots of three
 * strings each, using the same layout and the same numbers as ChoiceBubbleSaveMessage. handle acts
 * only on the client and reaches the client hook class by reflection, so this class holds no
 * compile-time reference to it.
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
public class ChoiceBubbleOpenConfigMessage {

	private final int x;
	private final int y;
	private final int z;
	private final String title;
	private final String text;
	/**
	 * Each line is one slot's triple, with the suffix giving the slot number 0 to 3. In encode the
	 * first member of every triple gets 28, the second 16 and the third 160.
	 */
	private final String l0, a0, v0;
	private final String l1, a1, v1;
	private final String l2, a2, v2;
	private final String l3, a3, v3;

	public ChoiceBubbleOpenConfigMessage(int x, int y, int z, String title, String text,
			String l0, String a0, String v0,
			String l1, String a1, String v1,
			String l2, String a2, String v2,
			String l3, String a3, String v3) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.title = title;
		this.text = text;
		this.l0 = l0;
		this.a0 = a0;
		this.v0 = v0;
		this.l1 = l1;
		this.a1 = a1;
		this.v1 = v1;
		this.l2 = l2;
		this.a2 = a2;
		this.v2 = v2;
		this.l3 = l3;
		this.a3 = a3;
		this.v3 = v3;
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

	public String l0() {
		return l0;
	}

	public String a0() {
		return a0;
	}

	public String v0() {
		return v0;
	}

	public String l1() {
		return l1;
	}

	public String a1() {
		return a1;
	}

	public String v1() {
		return v1;
	}

	public String l2() {
		return l2;
	}

	public String a2() {
		return a2;
	}

	public String v2() {
		return v2;
	}

	public String l3() {
		return l3;
	}

	public String a3() {
		return a3;
	}

	public String v3() {
		return v3;
	}

	/**
	 * This order is the wire format. decode reads in exactly this sequence with the same numbers
	 * 48, 320, 28, 16 and 160, so adding or reordering a field means changing both methods
	 * together.
	 */
	public static void encode(ChoiceBubbleOpenConfigMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		buffer.m_130072_(message.title, 48);
		buffer.m_130072_(message.text, 320);
		buffer.m_130072_(message.l0, 28);
		buffer.m_130072_(message.a0, 16);
		buffer.m_130072_(message.v0, 160);
		buffer.m_130072_(message.l1, 28);
		buffer.m_130072_(message.a1, 16);
		buffer.m_130072_(message.v1, 160);
		buffer.m_130072_(message.l2, 28);
		buffer.m_130072_(message.a2, 16);
		buffer.m_130072_(message.v2, 160);
		buffer.m_130072_(message.l3, 28);
		buffer.m_130072_(message.a3, 16);
		buffer.m_130072_(message.v3, 160);
	}

	public static ChoiceBubbleOpenConfigMessage decode(final FriendlyByteBuf buffer) {
		return new ChoiceBubbleOpenConfigMessage(
				buffer.readInt(), buffer.readInt(), buffer.readInt(),
				buffer.m_130136_(48), buffer.m_130136_(320),
				buffer.m_130136_(28), buffer.m_130136_(16), buffer.m_130136_(160),
				buffer.m_130136_(28), buffer.m_130136_(16), buffer.m_130136_(160),
				buffer.m_130136_(28), buffer.m_130136_(16), buffer.m_130136_(160),
				buffer.m_130136_(28), buffer.m_130136_(16), buffer.m_130136_(160));
	}

	/**
	 * Any failure, such as the hook class or its openChoiceBubbleConfig method taking this message
	 * type not being found, is caught and ignored, so the packet then has no visible effect.
	 */
	public static void handle(ChoiceBubbleOpenConfigMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		if (contextSupplier.get().getDirection().getReceptionSide().isClient()) {
			contextSupplier.get().enqueueWork(() -> {
				try {
					Class<?> hooks = Class.forName("net.pelvalin.client.ChoiceBubbleClientHooks");
					Method m = hooks.getMethod("openChoiceBubbleConfig", ChoiceBubbleOpenConfigMessage.class);
					m.invoke(null, message);
				} catch (Exception ignored) {
				}
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(ChoiceBubbleOpenConfigMessage.class, ChoiceBubbleOpenConfigMessage::encode,
				ChoiceBubbleOpenConfigMessage::decode, ChoiceBubbleOpenConfigMessage::handle);
	}
}
