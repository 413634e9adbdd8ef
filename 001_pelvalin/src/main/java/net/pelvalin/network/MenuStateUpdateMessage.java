/*
 * Carries one menu element's state between client and server and applies it where it arrives.
 * encode and decode must agree on the order: type int, then element name, then a state whose
 * encoding depends on the type. handle queues its work on the main thread. On the server the value
 * goes into the sender's open menu state map; on the client it goes to NetworkClientHandlers.
 */
package net.pelvalin.network;

import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.client.network.NetworkClientHandlers;
import net.pelvalin.menu.MenuAccessor;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Mirrors one menu element's state to the other side. Element types: 0 text (String), 1 checkbox
 * (Boolean), 2 slider (Number, sent as a double).
 */
@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class MenuStateUpdateMessage {
	private final int elementType;
	private final String name;
	/**
	 * Must match elementType: a String for 0, a Boolean for 1, any Number for 2. Any other pairing
	 * makes encode's cast throw.
	 */
	private final Object elementState;

	public MenuStateUpdateMessage(int elementType, String name, Object elementState) {
		this.elementType = elementType;
		this.name = name;
		this.elementState = elementState;
	}

	public static void encode(MenuStateUpdateMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.elementType);
		buffer.m_130070_(message.name);
		switch (message.elementType) {
			case 0 -> buffer.m_130070_((String) message.elementState);
			case 1 -> buffer.writeBoolean((Boolean) message.elementState);
			// Any Number is widened to double, so an Integer 5 arrives as the Double 5.0.
			case 2 -> buffer.writeDouble(((Number) message.elementState).doubleValue());
			// Unknown types write no state, and decode then yields null for them.
			default -> {
			}
		}
	}

	public static MenuStateUpdateMessage decode(FriendlyByteBuf buffer) {
		int elementType = buffer.readInt();
		String name = buffer.m_130277_();
		Object elementState = switch (elementType) {
			case 0 -> buffer.m_130277_();
			case 1 -> buffer.readBoolean();
			case 2 -> buffer.readDouble();
			default -> null;
		};
		return new MenuStateUpdateMessage(elementType, name, elementState);
	}

	public static void handle(MenuStateUpdateMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			if (context.getDirection().getReceptionSide().isServer()) {
				// The server keeps the value in the open menu, where the save procedures read it.
				ServerPlayer sender = context.getSender();
				// Ignored when there is no sender or the sender's f_36096_ is not a MenuAccessor.
				// The key joins type and name, so a checkbox named enabled is stored under
				// 1:enabled and does not clash with a text field of the same name.
				if (sender != null && sender.f_36096_ instanceof MenuAccessor menu)
					menu.getMenuState().put(message.elementType + ":" + message.name, message.elementState);
			} else {
				// DistExecutor keeps the client-only handler class from being loaded on a
				// dedicated server.
				DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> NetworkClientHandlers
						.applyMenuStatePacket(message.elementType, message.name, message.elementState));
			}
		});
		// Marked handled at once; the queued work runs later.
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(MenuStateUpdateMessage.class, MenuStateUpdateMessage::encode,
				MenuStateUpdateMessage::decode, MenuStateUpdateMessage::handle);
	}
}
