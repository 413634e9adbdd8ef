/*
 * Carries a paid portal's anchor and barrier positions and its price settings from the server to a
 * client, where a purchase screen is opened. encode and decode use one fixed order: six ints for
 * the two positions, then mode, amount, itemId and itemCount. handle acts only on the client side
 * and calls the screen opener by reflection on the work queue. registerMessage adds the codec and
 * handler during common setup.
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

/** Server → client: open the paid-portal purchase screen. */
@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class PortalPurchasePromptMessage {

	/**
	 * These six position values are the same ones PortalPurchaseResponseMessage carries. The
	 * server uses them there to find the door and barrier block entities.
	 */
	private final int anchorX, anchorY, anchorZ;
	private final int barrierX, barrierY, barrierZ;
	private final String mode;
	private final int amount;
	private final String itemId;
	private final int itemCount;

	public PortalPurchasePromptMessage(int anchorX, int anchorY, int anchorZ, int barrierX, int barrierY, int barrierZ,
			String mode, int amount, String itemId, int itemCount) {
		this.anchorX = anchorX;
		this.anchorY = anchorY;
		this.anchorZ = anchorZ;
		this.barrierX = barrierX;
		this.barrierY = barrierY;
		this.barrierZ = barrierZ;
		this.mode = mode;
		this.amount = amount;
		this.itemId = itemId;
		this.itemCount = itemCount;
	}

	public int anchorX() {
		return anchorX;
	}

	public int anchorY() {
		return anchorY;
	}

	public int anchorZ() {
		return anchorZ;
	}

	public int barrierX() {
		return barrierX;
	}

	public int barrierY() {
		return barrierY;
	}

	public int barrierZ() {
		return barrierZ;
	}

	public String mode() {
		return mode;
	}

	public int amount() {
		return amount;
	}

	public String itemId() {
		return itemId;
	}

	public int itemCount() {
		return itemCount;
	}

	public static void encode(PortalPurchasePromptMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.anchorX);
		buffer.writeInt(message.anchorY);
		buffer.writeInt(message.anchorZ);
		buffer.writeInt(message.barrierX);
		buffer.writeInt(message.barrierY);
		buffer.writeInt(message.barrierZ);
		// String limits 16 and 96 match the other portal messages; decode reads in the same order
		// with the same limits.
		buffer.m_130072_(message.mode, 16);
		buffer.writeInt(message.amount);
		buffer.m_130072_(message.itemId, 96);
		buffer.writeInt(message.itemCount);
	}

	public static PortalPurchasePromptMessage decode(FriendlyByteBuf buffer) {
		return new PortalPurchasePromptMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(),
				buffer.readInt(), buffer.readInt(), buffer.m_130136_(16), buffer.readInt(), buffer.m_130136_(96),
				buffer.readInt());
	}

	public static void handle(PortalPurchasePromptMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		if (contextSupplier.get().getDirection().getReceptionSide().isClient()) {
			contextSupplier.get().enqueueWork(() -> {
				// Looking the class up by name keeps any compile-time reference to it out of this
				// class. Every exception is dropped, so a missing hooks class or method means no
				// screen and no error shown.
				try {
					Class<?> hooks = Class.forName("net.pelvalin.client.PortalPurchaseClientHooks");
					java.lang.reflect.Method m = hooks.getMethod("openPurchaseScreen", PortalPurchasePromptMessage.class);
					m.invoke(null, message);
				} catch (Exception ignored) {
				}
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(PortalPurchasePromptMessage.class,
				PortalPurchasePromptMessage::encode,
				PortalPurchasePromptMessage::decode,
				PortalPurchasePromptMessage::handle);
	}
}
