/*
 * The Forge loader constructs this for mod id "block_effect_perks", and the constructor passes the
 * mod event bus to BlockEffectPerksBootstrap.init.
 */
package net.pelvalin.loader.forge;

import net.pelvalin.BlockEffectPerksBootstrap;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("block_effect_perks")
public class BlockEffectPerksForgeMod {
	public BlockEffectPerksForgeMod() {
		IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
		BlockEffectPerksBootstrap.init(modEventBus);
	}
}
