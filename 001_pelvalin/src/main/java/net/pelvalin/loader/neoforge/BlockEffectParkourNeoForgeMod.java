/*
 * Entry point NeoForge constructs for mod id block_effect_parkour; it passes the mod event bus to
 * BlockEffectParkourBootstrap.init.
 */
package net.pelvalin.loader.neoforge;

import net.pelvalin.BlockEffectParkourBootstrap;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("block_effect_parkour")
public class BlockEffectParkourNeoForgeMod {
    public BlockEffectParkourNeoForgeMod(IEventBus modEventBus) {
        BlockEffectParkourBootstrap.init(modEventBus);
    }
}
