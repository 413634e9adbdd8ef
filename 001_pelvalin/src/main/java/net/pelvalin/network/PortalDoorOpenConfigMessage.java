/*
 * Carries a portal door's position and payment settings from the server to a client and opens the
 * configuration screen there. encode and decode write and read the fields in one fixed order.
 * handle runs only on the client side and calls the screen opener by reflection on the work queue.
 * registerMessage adds the codec and handler during common setup.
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

/** Server → client: open the portal configuration screen. */
@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class PortalDoorOpenConfigMessage {

	/**
	 * Block position of the door being configured, handed unchanged to the client-side opener
	 * along with the payment fields.
	 */
	private final int x, y, z;
	private final String mode;
	private final int amount;
	private final String itemId;
	private final int itemCount;

	public PortalDoorOpenConfigMessage(int x, int y, int z, String mode, int amount, String itemId, int itemCount) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.mode = mode;
		this.amount = amount;
		this.itemId = itemId;
		this.itemCount = itemCount;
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

	public static void encode(PortalDoorOpenConfigMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		// mode is written with limit 16 and itemId with 96. decode must read them with the same
		// limits and in the same slots between the ints, or every later field is misread.
		buffer.m_130072_(message.mode, 16);
		buffer.writeInt(message.amount);
		buffer.m_130072_(message.itemId, 96);
		buffer.writeInt(message.itemCount);
	}

	public static PortalDoorOpenConfigMessage decode(FriendlyByteBuf buffer) {
		return new PortalDoorOpenConfigMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(),
				buffer.m_130136_(16), buffer.readInt(), buffer.m_130136_(96), buffer.readInt());
	}

	public static void handle(PortalDoorOpenConfigMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		if (contextSupplier.get().getDirection().getReceptionSide().isClient()) {
			contextSupplier.get().enqueueWork(() -> {
				// The hooks class is looked up by name at run time, so this class holds no
				// compile-time reference to it. Any failure in the lookup or the call is
				// swallowed, and no screen opens.
				try {
					Class<?> hooks = Class.forName("net.pelvalin.client.PortalDoorClientHooks");
					java.lang.reflect.Method m = hooks.getMethod("openPortalDoorConfig",
							PortalDoorOpenConfigMessage.class);
					m.invoke(null, message);
				} catch (Exception ignored) {
				}
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(PortalDoorOpenConfigMessage.class,
				PortalDoorOpenConfigMessage::encode,
				PortalDoorOpenConfigMessage::decode,
				PortalDoorOpenConfigMessage::handle);
	}
}
