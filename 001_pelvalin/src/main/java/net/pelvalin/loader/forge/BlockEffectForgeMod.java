/*
 * Forge entry point for block_effect. The constructor fetches the mod event bus and installs the
 * Forge platform services. It then registers BlockEffectMod's handlers on the game event bus, adds
 * the networking listener and passes the mod bus to BlockEffectBootstrap.
 */
package net.pelvalin.loader.forge;

import net.pelvalin.BlockEffectBootstrap;
import net.pelvalin.BlockEffectMod;
import net.pelvalin.platform.BlockEffectPlatform;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("block_effect")
public class BlockEffectForgeMod {
	public BlockEffectForgeMod() {
		IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
		ForgePlatformServices services = new ForgePlatformServices();
		// Services are installed before the registrations below, so they are already set when
		// those handlers and the bootstrap run.
		BlockEffectPlatform.init(services);
		MinecraftForge.EVENT_BUS.register(BlockEffectMod.class);
		// The mod's payloads (perk keys, crate throw, world entry ...) are registered as on NeoForge.
		modEventBus.addListener(BlockEffectMod::registerNetworking);
		BlockEffectBootstrap.init(modEventBus);
	}
}
