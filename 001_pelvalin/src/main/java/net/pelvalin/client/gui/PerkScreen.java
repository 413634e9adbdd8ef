package net.pelvalin.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.client.ActivePerkCooldownOverlay;
import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.network.PerkBuyMessage;
import net.pelvalin.perk.PerkSystem;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/**
 * The perk shop opened with P: every perk with its tier out of PerkSystem.MAX_TIER, the perk points
 * and coins of the local player, and a button per perk that asks the server for the next tier
 * (PerkBuyMessage; missing points are bought with coins there).
 */
public class PerkScreen extends Screen {
	/** Perk ids as PerkBuyMessage knows them, with the names shown. */
	private static final String[][] PERKS = {
			{"max_lives", "Max lives"},
			{"life_saver", "Life saver"},
			{"coin_saver", "Coin saver"},
			{"dash", "Dash"},
			{"no_gravity", "No gravity"},
			{"teleport", "Teleport"},
			{"vertical_dash", "Vertical dash"},
			{"ninja_jump", "Ninja jump"},
			{"slide", "Slide"},
			{"inverted_gravity", "Inverted gravity"}
	};
	private static final int ROW_HEIGHT = 20;
	private final List<Button> buyButtons = new ArrayList<>();

	public PerkScreen() {
		super(Component.literal("Perks"));
	}

	/** The tier the local player owns of one perk, 0 when not bought. */
	private static int tierOf(BlockEffectModVariables.PlayerVariables vars, String perkId) {
		double tier = switch (perkId) {
			case "max_lives" -> vars.perkMaxLivesTier;
			case "life_saver" -> vars.perkLifeSaverTier;
			case "coin_saver" -> vars.perkCoinSaverTier;
			case "dash" -> vars.perkDashTier;
			case "no_gravity" -> vars.perkNoGravityTier;
			case "teleport" -> vars.perkTeleportTier;
			case "vertical_dash" -> vars.perkVerticalDashTier;
			case "ninja_jump" -> vars.perkNinjaJumpTier;
			case "slide" -> vars.perkSlideTier;
			case "inverted_gravity" -> vars.perkInvertedGravityTier;
			default -> 0;
		};
		return PerkSystem.clampTier((int) tier);
	}

	/** Max lives, life saver and coin saver are passive; the others are used with a key. */
	private static boolean isActive(String perkId) {
		return !perkId.equals("max_lives") && !perkId.equals("life_saver") && !perkId.equals("coin_saver");
	}

	private int top() {
		return Math.max(10, (this.height - (PERKS.length * ROW_HEIGHT + 40)) / 2);
	}

	@Override
	protected void init() {
		buyButtons.clear();
		int top = top();
		for (int i = 0; i < PERKS.length; i++) {
			String perkId = PERKS[i][0];
			Button button = Button.builder(Component.literal("Buy"), b -> buy(perkId)).bounds(this.width / 2 + 70, top + 36 + i * ROW_HEIGHT, 50, 18).build();
			buyButtons.add(this.addRenderableWidget(button));
		}
	}

	/**
	 * Asks for the tier after the owned one; a maxed perk asks nothing. The tier shown changes once
	 * the server syncs the player variables back.
	 */
	private void buy(String perkId) {
		Player player = this.minecraft.player;
		if (player == null)
			return;
		int tier = tierOf(BlockEffectModVariables.get(player), perkId);
		if (tier >= PerkSystem.MAX_TIER)
			return;
		ClientPacketDistributor.sendToServer(new PerkBuyMessage(perkId, tier + 1));
		if (isActive(perkId))
			ActivePerkCooldownOverlay.triggerPerkOverlay(perkId);
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		Player player = this.minecraft.player;
		if (player == null)
			return;
		BlockEffectModVariables.PlayerVariables vars = BlockEffectModVariables.get(player);
		int top = top();
		int left = this.width / 2 - 120;
		guiGraphics.drawString(this.font, this.title, left, top, 0xFFFFFFFF, true);
		guiGraphics.drawString(this.font, "Perk points: " + (int) vars.perkPoints + "   Coins: " + (int) vars.money, left, top + 16, 0xFFFFD700, true);
		for (int i = 0; i < PERKS.length; i++) {
			String perkId = PERKS[i][0];
			int tier = tierOf(vars, perkId);
			int y = top + 41 + i * ROW_HEIGHT;
			String line = PERKS[i][1] + "  " + tier + "/" + PerkSystem.MAX_TIER;
			// Owned active perks also show what is left of their cooldown.
			if (tier > 0 && isActive(perkId)) {
				int cooldown = PerkSystem.getCooldownTicksForAction(vars, perkId);
				line += cooldown > 0 ? "  (" + PerkSystem.formatCooldownSeconds(cooldown) + ")" : "  (ready)";
			}
			guiGraphics.drawString(this.font, line, left, y, tier >= PerkSystem.MAX_TIER ? 0xFF55FF55 : 0xFFFFFFFF, true);
			buyButtons.get(i).setMessage(Component.literal(tier >= PerkSystem.MAX_TIER ? "Max" : "Buy"));
		}
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}
}
