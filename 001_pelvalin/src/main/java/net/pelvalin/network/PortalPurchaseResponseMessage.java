/*
 * Carries a player's answer from the portal purchase screen back to the server. handle queues
 * handleServer on the server. On cancel, handleServer records a back-dated value under a
 * per-anchor key in the player's persistent data. On confirm, it checks both positions, the door
 * and barrier block entities, their link and the reach, then charges if the door requires payment
 * and grants passage through the barrier.
 */
package net.pelvalin.network;

import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.PortalBarrierBlock;
import net.pelvalin.block.entity.PortalBarrierBlockEntity;
import net.pelvalin.block.entity.PortalDoorBlockEntity;
import net.pelvalin.init.BlockEffectCoreBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/** Client → server: confirm purchase or cancel. */
@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class PortalPurchaseResponseMessage {

	private final int anchorX, anchorY, anchorZ;
	private final int barrierX, barrierY, barrierZ;
	/**
	 * True for a purchase confirmation and false for a cancel; the two paths share only the
	 * throttle key.
	 */
	private final boolean confirm;

	public PortalPurchaseResponseMessage(int anchorX, int anchorY, int anchorZ, int barrierX, int barrierY, int barrierZ,
			boolean confirm) {
		this.anchorX = anchorX;
		this.anchorY = anchorY;
		this.anchorZ = anchorZ;
		this.barrierX = barrierX;
		this.barrierY = barrierY;
		this.barrierZ = barrierZ;
		this.confirm = confirm;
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

	public boolean confirm() {
		return confirm;
	}

	public static void encode(PortalPurchaseResponseMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.anchorX);
		buffer.writeInt(message.anchorY);
		buffer.writeInt(message.anchorZ);
		buffer.writeInt(message.barrierX);
		buffer.writeInt(message.barrierY);
		buffer.writeInt(message.barrierZ);
		buffer.writeBoolean(message.confirm);
	}

	public static PortalPurchaseResponseMessage decode(FriendlyByteBuf buffer) {
		return new PortalPurchaseResponseMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(),
				buffer.readInt(), buffer.readInt(), buffer.readBoolean());
	}

	public static void handle(PortalPurchaseResponseMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		if (contextSupplier.get().getDirection().getReceptionSide().isServer()) {
			contextSupplier.get().enqueueWork(() -> handleServer(contextSupplier.get().getSender(), message));
		}
	}

	private static void handleServer(Player player, PortalPurchaseResponseMessage msg) {
		if (!(player instanceof ServerPlayer sp))
			return;
		Level level = sp.m_9236_();
		BlockPos anchor = new BlockPos(msg.anchorX(), msg.anchorY(), msg.anchorZ());
		BlockPos barrier = new BlockPos(msg.barrierX(), msg.barrierY(), msg.barrierZ());
		// The key is 'be_portal_pm_' followed by the three anchor values joined by underscores, so
		// each anchor has its own stored entry.
		String throttleKey = "be_portal_pm_" + anchor.m_123341_() + "_" + anchor.m_123342_() + "_" + anchor.m_123343_();

		// A cancel is stored only for a loaded portal door anchor, before the barrier and distance
		// checks, so it is recorded even when those later checks would reject the request.
		if (!msg.confirm()) {
			if (!level.m_46805_(anchor) || !(level.m_7702_(anchor) instanceof PortalDoorBlockEntity))
				return;
			long t = level.m_46467_();
			// Stores the m_46467_ value minus 40. A failed payment below stores the value minus
			// 35, so the two outcomes leave entries 5 apart.
			sp.getPersistentData().m_128356_(throttleKey, t - 40L);
			return;
		}

		if (!level.m_46805_(anchor) || !level.m_46805_(barrier))
			return;

		BlockEntity beDoor = level.m_7702_(anchor);
		if (!(beDoor instanceof PortalDoorBlockEntity door))
			return;
		BlockEntity beBar = level.m_7702_(barrier);
		if (!(beBar instanceof PortalBarrierBlockEntity pbe))
			return;
		// The barrier must name this anchor, so a barrier belonging to another door cannot be
		// paired with this door's payment settings.
		if (!pbe.getAnchorPos().equals(anchor))
			return;
		if (level.m_8055_(barrier).m_60734_() != BlockEffectCoreBlocks.PORTAL_BARRIER.get())
			return;

		// Same 32-block limit as the market: m_82531_ to the anchor centre must not exceed 1024.
		if (sp.m_20182_().m_82531_(anchor.m_123341_() + 0.5, anchor.m_123342_() + 0.5,
				anchor.m_123343_() + 0.5) > 32.0 * 32.0) {
			sp.m_213846_(Component.m_237115_("gui.block_effect.portal_purchase.too_far"));
			return;
		}

		// A door that needs no payment grants passage at once, skipping the charge and the
		// throttle entry.
		if (!PortalBarrierBlock.portalRequiresPayment(door)) {
			PortalBarrierBlock.grantPortalPassage(sp, level, barrier, anchor);
			return;
		}

		// chargePortalPayment runs before grantPortalPassage, so passage is only granted after a
		// successful charge. On failure the player gets the cannot_afford message and the throttle
		// entry instead.
		if (!PortalBarrierBlock.chargePortalPayment(sp, door)) {
			sp.m_213846_(Component.m_237115_("gui.block_effect.portal_purchase.cannot_afford"));
			long t = level.m_46467_();
			sp.getPersistentData().m_128356_(throttleKey, t - 35L);
			return;
		}

		PortalBarrierBlock.grantPortalPassage(sp, level, barrier, anchor);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(PortalPurchaseResponseMessage.class,
				PortalPurchaseResponseMessage::encode,
				PortalPurchaseResponseMessage::decode,
				PortalPurchaseResponseMessage::handle);
	}
}
