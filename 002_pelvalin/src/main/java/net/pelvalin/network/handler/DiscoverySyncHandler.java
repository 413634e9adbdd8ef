/*
 * Applies discovery data received from the server to the local player; calls that are not
 * clientbound are ignored.
 */
package net.pelvalin.network.handler;

import net.pelvalin.content.discovery.DiscoveryTracker;
import net.pelvalin.platform.NetworkContext;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public final class DiscoverySyncHandler {
	private DiscoverySyncHandler() {
	}

	public static void handle(CompoundTag data, NetworkContext ctx, boolean clientbound) {
		if (!clientbound) {
			return;
		}
		// The import runs in the task passed to ctx.enqueueWork. A missing player skips the
		// import, and any exception disconnects with that exception's message.
		ctx.enqueueWork(() -> {
			try {
				Player player = ctx.player();
				if (player != null) {
					DiscoveryTracker.importRoot(player, data);
				}
			} catch (Exception e) {
				ctx.disconnect(Component.literal(e.getMessage()));
			}
		});
	}
}
