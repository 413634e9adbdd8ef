package net.pelvalin.menu;

import java.util.Map;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.client.network.MenuStateClientHandler;
import net.pelvalin.network.MenuStateUpdateMessage;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.network.PacketDistributor;

/**
 * A menu whose GUI elements keep their state in a map keyed "type:name" (type 0 text, 1 checkbox,
 * 2 slider), mirrored between client and server with MenuStateUpdateMessage.
 */
public interface MenuAccessor {
	Map<String, Object> getMenuState();

	Map<Integer, Slot> getSlots();

	/**
	 * Returns the stored state of one element, or def when it is missing or of another type.
	 */
	@SuppressWarnings("unchecked")
	default <T> T getMenuState(int elementType, String name, T def) {
		Object value = getMenuState().get(elementType + ":" + name);
		if (value == null || (def != null && !def.getClass().isInstance(value)))
			return def;
		return (T) value;
	}

	/**
	 * Stores the value locally, then mirrors it. A ServerPlayer gets a packet; on the client the
	 * open screen is updated if asked and the server is sent the change.
	 */
	default void sendMenuStateUpdate(Player player, int elementType, String name, Object elementState, boolean needClientUpdate) {
		getMenuState().put(elementType + ":" + name, elementState);
		if (player instanceof ServerPlayer sp) {
			BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sp), new MenuStateUpdateMessage(elementType, name, elementState));
		} else if (player.m_9236_().f_46443_) {
			if (needClientUpdate)
				MenuStateClientHandler.updateScreenIfOpen(elementType, name, elementState);
			BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.SERVER.noArg(), new MenuStateUpdateMessage(elementType, name, elementState));
		}
	}
}
