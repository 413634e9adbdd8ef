/*
 * Pairs each menu type from BlockEffectCoreMenus with the constructor of its screen class when
 * client setup runs. The subscriber is limited to the client distribution and the mod event bus,
 * so it is not subscribed on a dedicated server, where client screen classes are absent.
 */
package net.pelvalin.init;

import net.pelvalin.client.gui.EffectconfigR1Screen;
import net.pelvalin.client.gui.EffectconfigScreen;
import net.pelvalin.client.gui.EffectzoneconfigScreen;
import net.pelvalin.client.gui.GivezoneguiScreen;
import net.pelvalin.client.gui.MarketconfigScreen;
import net.pelvalin.client.gui.MarketgeneralScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class BlockEffectCoreScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// Setup events can run off the main thread, so the six pairings are queued with
		// enqueueWork to run on it. The get() calls succeed because registration has finished
		// before client setup fires.
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(BlockEffectCoreMenus.EFFECTZONECONFIG.get(), EffectzoneconfigScreen::new);
			MenuScreens.m_96206_(BlockEffectCoreMenus.GIVEZONEGUI.get(), GivezoneguiScreen::new);
			MenuScreens.m_96206_(BlockEffectCoreMenus.MARKETCONFIG.get(), MarketconfigScreen::new);
			MenuScreens.m_96206_(BlockEffectCoreMenus.MARKETGENERAL.get(), MarketgeneralScreen::new);
			MenuScreens.m_96206_(BlockEffectCoreMenus.EFFECTCONFIG.get(), EffectconfigScreen::new);
			MenuScreens.m_96206_(BlockEffectCoreMenus.EFFECTCONFIG_R_1.get(), EffectconfigR1Screen::new);
		});
	}
}
