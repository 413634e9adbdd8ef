/*
 * Entry point for the block_effect_perks mod on NeoForge; it only hands the mod event bus to the
 * shared perks bootstrap.
 */
package net.pelvalin.loader.neoforge;

import net.pelvalin.BlockEffectPerksBootstrap;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("block_effect_perks")
public class BlockEffectPerksNeoForgeMod {

	public BlockEffectPerksNeoForgeMod(IEventBus modEventBus) {
		BlockEffectPerksBootstrap.init(modEventBus);
	}
}
