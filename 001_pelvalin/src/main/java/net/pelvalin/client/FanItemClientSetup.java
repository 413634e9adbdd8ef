/*
 * Registers on the mod event bus for block_effect on the client side only; its client-setup
 * handler receives FMLClientSetupEvent and performs no work.
 */
package net.pelvalin.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class FanItemClientSetup {
    private FanItemClientSetup() {
    }

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
    }
}
