/*
 * Tells the server at most once per session that the local player came within range of a hologram
 * with non-blank text, by sending one HologramDiscoveredMessage. resetSession clears the flag so
 * that the next qualifying hologram reports again.
 */
package net.pelvalin.client;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.HologramBlockEntity;
import net.pelvalin.network.HologramDiscoveredMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

public final class HologramDiscoveryClient {
	private static boolean sent;

	private HologramDiscoveryClient() {
	}

	public static void tryDiscover(HologramBlockEntity hologram) {
		if (sent) {
			return;
		}
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if (player == null || hologram == null) {
			return;
		}
		String text = hologram.getFormattedText();
		// Missing, blank or too-far cases return before the flag is set, so they do not use up the
		// single report.
		if (text == null || text.isBlank()) {
			return;
		}
		BlockPos pos = hologram.getBlockPos();
		Vec3 center = Vec3.m_82512_(pos);
		// Only within 20 blocks (squared distance 400)
		if (player.m_20182_().m_82557_(center) > 400.0D) {
			return;
		}
		sent = true;
		BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.SERVER.noArg(), HologramDiscoveredMessage.INSTANCE);
	}

	public static void resetSession() {
		sent = false;
	}
}
