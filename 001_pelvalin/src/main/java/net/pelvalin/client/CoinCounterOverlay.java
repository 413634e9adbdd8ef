/*
 * Draws small HUD panels after the GUI overlay renders. A coin count shows while the survival or
 * creative inventory screen is open, and a lives counter shows in adventure mode when no screen is
 * open. Both read the player's variables capability, and a freshly built default stands in when
 * the capability is absent. Both panels sit at the same corner, which works because the two
 * conditions never hold at once.
 */
package net.pelvalin.client;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class CoinCounterOverlay {
	private static final ResourceLocation[] HEART_TEXTURES = new ResourceLocation[] {
			new ResourceLocation("block_effect", "textures/item/hearth.png"),
			new ResourceLocation("block_effect", "textures/item/bluehearti.png"),
			new ResourceLocation("block_effect", "textures/item/greenhearti.png"),
			new ResourceLocation("block_effect", "textures/item/orangehearti.png"),
			new ResourceLocation("block_effect", "textures/item/purplehearti.png"),
			new ResourceLocation("block_effect", "textures/item/whitehearti.png"),
			new ResourceLocation("block_effect", "textures/item/yellowhearti.png")
	};
	@SubscribeEvent
	public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
		Minecraft mc = Minecraft.m_91087_();
		Player player = mc.f_91074_;
		if (player == null)
			return;
		GuiGraphics guiGraphics = event.getGuiGraphics();
		boolean inPlayerInventory = (mc.f_91080_ instanceof InventoryScreen) || (mc.f_91080_ instanceof CreativeModeInventoryScreen);
		if (inPlayerInventory) {
			double money = player.getCapability(BlockEffectModVariables.PLAYER_VARIABLES)
					.orElseGet(BlockEffectModVariables.PlayerVariables::new).money;
			// The cast truncates toward zero, so 12.9 coins shows as "Coins: 12".
			String text = "Coins: " + (long) money;
			int x = 10;
			int y = 10;
			int width = mc.f_91062_.m_92895_(text);
			// The background runs from 6 pixels left of the text to 10 past its end, and from 5
			// above its top to 14 below it. The next two fills are one-pixel strips along its top
			// and bottom edges.
			guiGraphics.m_280509_(x - 6, y - 5, x + width + 10, y + 14, -1609427427);
			guiGraphics.m_280509_(x - 6, y - 5, x + width + 10, y - 4, -520959668);
			guiGraphics.m_280509_(x - 6, y + 13, x + width + 10, y + 14, -1863136948);
			// The text is drawn twice, first offset one pixel down and right in a second colour as
			// a shadow, then in place on top of it.
			guiGraphics.m_280056_(mc.f_91062_, text, x + 1, y + 1, -14872064, false);
			guiGraphics.m_280056_(mc.f_91062_, text, x, y, -9882, false);
		}
		// Lives display in adventure mode when no screen is open
		if (mc.f_91080_ == null && mc.f_91072_ != null && mc.f_91072_.m_105295_() == GameType.ADVENTURE) {
			int x = 10;
			int y = 10;
			// Lives are floored and kept at 0 or more; max lives are floored and kept at 1 or
			// more. Values of 2.7 and 0.0 therefore display as "2/1".
			int lives = (int) Math.max(0.0, Math.floor(player.getCapability(BlockEffectModVariables.PLAYER_VARIABLES)
					.orElseGet(BlockEffectModVariables.PlayerVariables::new).lives));
			int maxLives = (int) Math.max(1.0, Math.floor(player.getCapability(BlockEffectModVariables.PLAYER_VARIABLES)
					.orElseGet(BlockEffectModVariables.PlayerVariables::new).maxLives));
			String livesText = lives + "/" + maxLives;
			int width = mc.f_91062_.m_92895_(livesText);
			int panelW = width + 16;
			int panelH = 20;
			int panelX = x;
			int panelY = y;

			guiGraphics.m_280509_(panelX - 4, panelY - 3, panelX - 4 + panelW, panelY - 3 + panelH, -1609427427);
			guiGraphics.m_280509_(panelX - 4, panelY - 3, panelX - 4 + panelW, panelY - 2, -520135588);
			guiGraphics.m_280056_(mc.f_91062_, livesText, panelX + 4, panelY + 4, -1, false);
		}
	}
}
