/*
 * Forge entry point for block_effect_parkour; its constructor only passes the mod event bus to
 * BlockEffectParkourBootstrap.init, setting up no platform services or game-bus handlers.
 */
package net.pelvalin.loader.forge;

import net.pelvalin.BlockEffectParkourBootstrap;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("block_effect_parkour")
public class BlockEffectParkourForgeMod {
	public BlockEffectParkourForgeMod() {
		IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
		BlockEffectParkourBootstrap.init(modEventBus);
	}
}
