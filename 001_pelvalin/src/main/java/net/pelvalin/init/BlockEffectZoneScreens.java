/*
 * On the physical client only, binds the zone configuration menu type to ZoneConfigScreen during
 * client setup, casting each opened menu to ZoneConfigMenu. The binding is passed to enqueueWork,
 * so it runs later on the main thread instead of inside the setup event handler. ZONE_CONFIG_MENU
 * must be registered by then, because get() is called inside that deferred task.
 */
package net.pelvalin.init;

import net.pelvalin.client.gui.ZoneConfigScreen;
import net.pelvalin.world.inventory.ZoneConfigMenu;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class BlockEffectZoneScreens {
	private BlockEffectZoneScreens() {
	}

	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		event.enqueueWork(() -> MenuScreens.m_96206_(
				BlockEffectZoneContent.ZONE_CONFIG_MENU.get(),
				(menu, playerInventory, title) -> new ZoneConfigScreen((ZoneConfigMenu) menu, playerInventory, title)));
	}
}
