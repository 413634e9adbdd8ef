/*
 * Handles a client request to raise one of a player's perks by exactly one tier, paying with perk
 * points and buying any missing points with coins. The codec sends a perk id of at most 32
 * characters and a requested tier. registerMessage connects handleData to the mod's network
 * registration during common setup. handleData acts only on serverbound packets and queues buyPerk
 * on the server's work queue. buyPerk reads and changes the player's stored variables and marks
 * them for syncing only when the upgrade succeeds.
 */
package net.pelvalin.network;

import java.util.Locale;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.perk.PerkSystem;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record PerkBuyMessage(String perkId, int targetTier) implements CustomPacketPayload {
	public static final Type<PerkBuyMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "perk_buy"));
	public static final StreamCodec<RegistryFriendlyByteBuf, PerkBuyMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, PerkBuyMessage message) -> {
		buffer.writeUtf(message.perkId, 32);
		buffer.writeInt(message.targetTier);
	}, (RegistryFriendlyByteBuf buffer) -> new PerkBuyMessage(buffer.readUtf(32), buffer.readInt()));

	@Override
	public Type<PerkBuyMessage> type() {
		return TYPE;
	}

	public static void handleData(final PerkBuyMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			context.enqueueWork(() -> buyPerk(context.player(), message)).exceptionally(e -> {
				// If the queued purchase throws, the sender is disconnected and the exception
				// message is shown as the reason.
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	private static void buyPerk(Player player, PerkBuyMessage msg) {
		BlockEffectModVariables.PlayerVariables vars = BlockEffectModVariables.get(player);
		PerkSystem.refreshMaxLivesFromTier(vars);
		// A null id becomes the empty string, which falls to the "Unknown perk." branch. Trimming
		// and lowercasing let " Dash " match "dash".
		String perkId = msg.perkId == null ? "" : msg.perkId.trim().toLowerCase(Locale.ROOT);
		// The tier is clamped to 1..5, so a request for 9 becomes 5 and a request for 0 becomes 1
		// before the order check below.
		int targetTier = Math.max(1, Math.min(5, msg.targetTier));

		final int currentTier;
		switch (perkId) {
			case "max_lives" -> currentTier = (int) vars.perkMaxLivesTier;
			case "life_saver" -> currentTier = (int) vars.perkLifeSaverTier;
			case "coin_saver" -> currentTier = (int) vars.perkCoinSaverTier;
			case "dash" -> currentTier = (int) vars.perkDashTier;
			case "no_gravity" -> currentTier = (int) vars.perkNoGravityTier;
			case "teleport" -> currentTier = (int) vars.perkTeleportTier;
			case "vertical_dash" -> currentTier = (int) vars.perkVerticalDashTier;
			case "ninja_jump" -> currentTier = (int) vars.perkNinjaJumpTier;
			case "slide" -> currentTier = (int) vars.perkSlideTier;
			case "inverted_gravity" -> currentTier = (int) vars.perkInvertedGravityTier;
			default -> {
				player.displayClientMessage(Component.literal("Unknown perk."), false);
				return;
			}
		}

		// Only the next tier passes: a perk at tier 2 accepts only 3. At tier 5 the clamp caps
		// requests at 5, so nothing passes.
		if (targetTier != currentTier + 1) {
			player.displayClientMessage(Component.literal("You must buy tiers in order."), false);
			return;
		}

		double cost = getTierCost(perkId, targetTier);
		// Points are bought one at a time. Coins already spent in earlier passes stay spent if a
		// later point is unaffordable and the method returns.
		while (vars.perkPoints < cost) {
			double coinCost = getNextPerkPointCoinCost(vars.perkPointsPurchased);
			if (vars.money < coinCost) {
				player.displayClientMessage(Component.literal("Not enough coins for next perk point (need " + (int) Math.ceil(coinCost) + ")."), false);
				return;
			}

			vars.money -= coinCost;
			vars.perkPoints += 1.0D;
			vars.perkPointsPurchased += 1.0D;
			player.displayClientMessage(Component.literal("Bought 1 perk point for " + (int) Math.ceil(coinCost) + " coins."), false);
		}

		vars.perkPoints -= cost;
		switch (perkId) {
			case "max_lives" -> vars.perkMaxLivesTier = targetTier;
			case "life_saver" -> vars.perkLifeSaverTier = targetTier;
			case "coin_saver" -> vars.perkCoinSaverTier = targetTier;
			case "dash" -> vars.perkDashTier = targetTier;
			case "no_gravity" -> vars.perkNoGravityTier = targetTier;
			case "teleport" -> vars.perkTeleportTier = targetTier;
			case "vertical_dash" -> vars.perkVerticalDashTier = targetTier;
			case "ninja_jump" -> {
				vars.perkNinjaJumpTier = targetTier;
				// The tier is stored first, so the refill uses the new tier.
				PerkSystem.fillNinjaChargesForCurrentTier(vars);
			}
			case "slide" -> vars.perkSlideTier = targetTier;
			case "inverted_gravity" -> vars.perkInvertedGravityTier = targetTier;
			default -> {
			}
		}

		PerkSystem.refreshMaxLivesFromTier(vars);
		// This is reached only after a successful upgrade, so rejected requests never flag the
		// variables for syncing.
		vars.markSyncDirty();
		player.displayClientMessage(Component.literal("Perk upgraded: " + perkId + " tier " + targetTier), false);
	}

	private static double getTierCost(String perkId, int tier) {
		// Every tier of every perk costs one point, and the arguments are ignored.
		return 1.0D;
	}

	private static double getNextPerkPointCoinCost(double purchasedPoints) {
		// The clamp keeps x at zero or above even for a negative purchase count.
		double x = Math.max(0.0D, purchasedPoints + 1.0D);
		// The first point (0 purchased, x=1) costs 25 + 1.04 + 10 ≈ 36.04, shown as 37 after ceil.
		// The eleventh point (x=11) costs 25 + 1.55 + 10·11^1.05 ≈ 150.
		return 25.0D + Math.exp(0.04D * x) + 10.0D * Math.pow(x, 1.05D);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, PerkBuyMessage::handleData);
	}
}
