/*
 * Lets a client press one of the buttons on a ChoiceBubbleBlockEntity and has the server carry out
 * that button's stored action. The packet holds only a position and a button index. handle queues
 * processPacket on the server, which checks the index, the position, the distance and the button's
 * enabled state, then reads the action and value strings from the block entity and dispatches on
 * the action name. Each action helper parses its own value string and gives up quietly on input it
 * cannot parse.
 */
package net.pelvalin.network;

import java.util.function.Supplier;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.ChoiceBubbleBlockEntity;
import net.pelvalin.content.economy.CoinEconomy;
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

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ChoiceBubbleActionMessage {

	private final int x;
	private final int y;
	private final int z;
	private final int buttonIndex;

	public ChoiceBubbleActionMessage(int x, int y, int z, int buttonIndex) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.buttonIndex = buttonIndex;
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

	public int buttonIndex() {
		return buttonIndex;
	}

	public static void encode(ChoiceBubbleActionMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		buffer.writeInt(message.buttonIndex);
	}

	public static ChoiceBubbleActionMessage decode(final FriendlyByteBuf buffer) {
		return new ChoiceBubbleActionMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt());
	}

	public static void handle(ChoiceBubbleActionMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		if (contextSupplier.get().getDirection().getReceptionSide().isServer()) {
			contextSupplier.get().enqueueWork(() -> processPacket(contextSupplier.get().getSender(), message));
		}
	}

	private static void processPacket(Player player, ChoiceBubbleActionMessage msg) {
		if (!(player instanceof ServerPlayer sp))
			return;

		// Only indexes 0 to 3 are passed on to the block entity, so 4 or -1 end here.
		if (msg.buttonIndex < 0 || msg.buttonIndex >= 4)
			return;

		Level level = sp.m_9236_();
		BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
		if (!level.m_46805_(pos))
			return;
		// The +0.5 offsets measure from the middle of the block rather than its corner, and a
		// result above 25.0 stops the packet.
		if (sp.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) > 25.0)
			return;

		BlockEntity be = level.m_7702_(pos);
		if (!(be instanceof ChoiceBubbleBlockEntity cb))
			return;

		if (!cb.isButtonEnabled(msg.buttonIndex))
			return;

		String action = cb.getButtonAction(msg.buttonIndex);
		String value = cb.getButtonValue(msg.buttonIndex);

		// Action names match exactly and case-sensitively, and "close" shares the empty branch
		// with any unknown name.
		switch (action) {
			case "message":
				sendMessage(sp, cb, value);
				break;
			case "coins":
				applyCoins(sp, value);
				break;
			case "command":
				runCommand(sp, value);
				break;
			case "teleport":
				doTeleport(sp, value);
				break;
			case "close":
			default:
				break;
		}
	}

	/**
	 * Output of formatText that is only whitespace sends nothing. The -1 limit keeps trailing
	 * empty pieces, which the blank check then skips, so "Hi\n\nBye\n" yields two chat lines.
	 */
	private static void sendMessage(ServerPlayer sp, ChoiceBubbleBlockEntity cb, String rawValue) {
		String formatted = cb.formatText(rawValue);
		if (formatted.trim().isEmpty())
			return;
		// One chat line per newline; blank lines are skipped.
		String[] lines = formatted.split("\\n", -1);
		for (String line : lines) {
			if (line.isBlank())
				continue;
			sp.m_213846_(Component.m_237113_(line));
		}
	}

	/**
	 * The value must be a signed whole number. " 5 " credits 5 directly, "-5" routes 5 through
	 * CoinEconomy.trySpendCoins, and "abc" or "5.5" does nothing. On a credit, Math.max keeps
	 * money from going below zero, and markSyncDirty flags the variables for syncing.
	 */
	private static void applyCoins(ServerPlayer sp, String rawValue) {
		int delta;
		try {
			delta = Integer.parseInt(rawValue.trim());
		} catch (Exception ignored) {
			return;
		}

		if (delta >= 0) {
			var vars = BlockEffectModVariables.get(sp);
			vars.money = Math.max(0.0, vars.money + delta);
			vars.markSyncDirty();
			sp.m_213846_(Component.m_237113_("You received " + delta + " coins."));
		} else {
			double requested = -delta;
			if (!CoinEconomy.trySpendCoins(sp, requested)) {
				sp.m_213846_(Component.m_237113_("Not enough coins."));
				return;
			}
			// The reported amount is recomputed through getEffectiveCoinCost after the spend, so
			// it can differ from requested. The long cast drops any fraction from the message.
			double spent = CoinEconomy.getEffectiveCoinCost(BlockEffectModVariables.get(sp), requested);
			sp.m_213846_(Component.m_237113_("You spent " + (long) spent + " coins."));
		}
	}

	/**
	 * A leading slash is removed, so "/say hi" and "say hi" give the same command text. A null or
	 * blank value runs nothing.
	 */
	private static void runCommand(ServerPlayer sp, String rawValue) {
		String cmd = rawValue == null ? "" : rawValue.trim();
		if (cmd.startsWith("/"))
			cmd = cmd.substring(1);
		if (cmd.isBlank())
			return;
		sp.m_20194_().m_129892_().m_230957_(sp.m_20203_().m_81324_(), cmd);
	}

	/**
	 * The value must be exactly three whitespace-separated numbers, such as "10 64 -3.5". Two or
	 * four parts, or any part that is not a number, leaves the player where they are.
	 */
	private static void doTeleport(ServerPlayer sp, String rawValue) {
		String[] parts = (rawValue == null ? "" : rawValue.trim()).split("\\s+");
		if (parts.length != 3)
			return;
		try {
			double x = Double.parseDouble(parts[0]);
			double y = Double.parseDouble(parts[1]);
			double z = Double.parseDouble(parts[2]);
			sp.m_6021_(x, y, z);
		} catch (Exception ignored) {
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(ChoiceBubbleActionMessage.class, ChoiceBubbleActionMessage::encode,
				ChoiceBubbleActionMessage::decode, ChoiceBubbleActionMessage::handle);
	}
}
