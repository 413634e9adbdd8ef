/*
 * Entry point for the block_effect mod on NeoForge. The constructor installs the NeoForge platform
 * services, registers BlockEffectMod's static handlers on the game bus, hooks payload registration
 * onto the mod bus and then runs the shared bootstrap.
 */
package net.pelvalin.loader.neoforge;

import net.pelvalin.BlockEffectBootstrap;
import net.pelvalin.BlockEffectMod;
import net.pelvalin.platform.BlockEffectPlatform;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

@Mod("block_effect")
public class BlockEffectNeoForgeMod {

	public BlockEffectNeoForgeMod(IEventBus modEventBus) {
		// This must run first, because services() casts whatever BlockEffectPlatform.get() returns
		// to the NeoForge type.
		BlockEffectPlatform.init(new NeoForgePlatformServices());
		NeoForge.EVENT_BUS.register(BlockEffectMod.class);
		modEventBus.addListener(this::registerNetworking);
		BlockEffectBootstrap.init(modEventBus);
	}

	private void registerNetworking(RegisterPayloadHandlersEvent event) {
		services().bindNetworking(event);
	}

	private static NeoForgePlatformServices services() {
		return (NeoForgePlatformServices) BlockEffectPlatform.get();
	}
}
