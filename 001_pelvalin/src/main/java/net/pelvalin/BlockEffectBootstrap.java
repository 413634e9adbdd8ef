package net.pelvalin;

import net.pelvalin.content.effects.EffectPadConfigOpener;
import net.pelvalin.init.BlockEffectCoreBlockEntities;
import net.pelvalin.init.BlockEffectCoreBlocks;
import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.init.BlockEffectCoreMenus;
import net.pelvalin.init.BlockEffectGameRules;
import net.pelvalin.init.BlockEffectModBlocks;
import net.pelvalin.init.BlockEffectModEntities;
import net.pelvalin.init.BlockEffectModFeatures;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.init.BlockEffectModTabs;
import net.pelvalin.init.BlockEffectPortalContent;
import net.neoforged.bus.api.IEventBus;

/**
 * Единая точка регистрации DeferredRegister для mod-event-bus.
 */
public final class BlockEffectBootstrap {
    /**
     * Static entry point only; the private constructor keeps it from being instantiated.
     */
    private BlockEffectBootstrap() {
    }

    /**
     * Each REGISTRY must be attached to the mod event bus here, before that bus fires its register
     * events; entries added after that are not registered. BlockEffectGameRules.bootstrap() is a
     * direct call, not a bus registration. The bus may be either loader's: the Forge IEventBus
     * extends NeoForge's, and each REGISTRY is attached here once.
     */
    public static void init(IEventBus modEventBus) {
        EffectPadConfigOpener.install();

        BlockEffectCoreBlocks.REGISTRY.register(modEventBus);
        BlockEffectCoreBlockEntities.REGISTRY.register(modEventBus);
        BlockEffectCoreItems.REGISTRY.register(modEventBus);

        BlockEffectModTabs.REGISTRY.register(modEventBus);
        BlockEffectModMobEffects.REGISTRY.register(modEventBus);

        BlockEffectCoreMenus.REGISTRY.register(modEventBus);
        BlockEffectModBlocks.REGISTRY.register(modEventBus);
        BlockEffectModItems.REGISTRY.register(modEventBus);
        BlockEffectModMenus.REGISTRY.register(modEventBus);

        BlockEffectGameRules.bootstrap();

        BlockEffectPortalContent.register(modEventBus);
        BlockEffectModEntities.REGISTRY.register(modEventBus);
        BlockEffectModFeatures.REGISTRY.register(modEventBus);
    }
}
