/*
 * Carries edited portal door payment settings from a client to the server and applies them. The
 * fields, wire order and string limits mirror PortalDoorOpenConfigMessage. handle queues save on
 * the server. save checks the sender, the position and the permission, passes the values to the
 * door's applyPaymentConfig, re-syncs the block and rebuilds the portal.
 */
package net.pelvalin.network;

import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.PortalDoorBlock;
import net.pelvalin.block.entity.PortalDoorBlockEntity;
import net.pelvalin.init.BlockEffectCoreItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/** Client → server: save portal config (creative/modifier only). */
@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class PortalDoorSaveConfigMessage {

	private final int x, y, z;
	private final String mode;
	private final int amount;
	private final String itemId;
	private final int itemCount;

	public PortalDoorSaveConfigMessage(int x, int y, int z, String mode, int amount, String itemId, int itemCount) {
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

	public static void encode(PortalDoorSaveConfigMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		buffer.m_130072_(message.mode, 16);
		buffer.writeInt(message.amount);
		buffer.m_130072_(message.itemId, 96);
		buffer.writeInt(message.itemCount);
	}

	public static PortalDoorSaveConfigMessage decode(FriendlyByteBuf buffer) {
		return new PortalDoorSaveConfigMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(),
				buffer.m_130136_(16), buffer.readInt(), buffer.m_130136_(96), buffer.readInt());
	}

	public static void handle(PortalDoorSaveConfigMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		if (contextSupplier.get().getDirection().getReceptionSide().isServer()) {
			// The sender comes from the network context, so the permission check applies to
			// whoever actually sent the packet.
			contextSupplier.get().enqueueWork(() -> save(contextSupplier.get().getSender(), message));
		}
	}

	private static void save(Player player, PortalDoorSaveConfigMessage msg) {
		// A null sender, or one that is not a ServerPlayer, ends the request with no reply.
		if (!(player instanceof ServerPlayer sp))
			return;
		Level level = sp.m_9236_();
		BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
		if (!level.m_46805_(pos))
			return;
		// Permission passes if the f_35937_ flag is set or the item from m_21205_ is
		// BLOCKEFFECT_MODIFIER. The m_46805_ check runs first, so a request failing it gets no
		// message at all.
		boolean allowed = sp.m_150110_().f_35937_
				|| sp.m_21205_().m_41720_() == BlockEffectCoreItems.BLOCKEFFECT_MODIFIER.get();
		if (!allowed) {
			sp.m_213846_(Component.m_237113_("Only creative / modifier users can edit portal doors."));
			return;
		}
		BlockEntity be = level.m_7702_(pos);
		if (!(be instanceof PortalDoorBlockEntity door))
			return;
		// Values are passed on as received; this method does no range checking of amount or
		// itemCount.
		door.applyPaymentConfig(msg.mode, msg.amount, msg.itemId, msg.itemCount);
		BlockState state = level.m_8055_(pos);
		// The update runs after applyPaymentConfig so it reflects the new settings. The rebuild
		// runs only when the block at pos is a PortalDoorBlock.
		level.m_7260_(pos, state, state, 3);
		if (state.m_60734_() instanceof PortalDoorBlock) {
			PortalDoorBlock.rebuildPortal(level, pos, state);
		}
		sp.m_213846_(Component.m_237113_("Portal door updated."));
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(PortalDoorSaveConfigMessage.class,
				PortalDoorSaveConfigMessage::encode,
				PortalDoorSaveConfigMessage::decode,
				PortalDoorSaveConfigMessage::handle);
	}
}
