/*
 * Sets up all of the mod's content in one call. init first installs the effect pad config opener.
 * It then has six content groups register themselves on the given mod event bus, in a fixed order.
 */
package net.pelvalin;

import net.pelvalin.content.effects.EffectPadConfigOpener;
import net.pelvalin.init.BlockEffectKineticContent;
import net.pelvalin.init.BlockEffectNewContent;
import net.pelvalin.init.BlockEffectParkourContent;
import net.pelvalin.init.BlockEffectParkourRunContent;
import net.pelvalin.init.BlockEffectWoodCrateContent;
import net.pelvalin.init.BlockEffectZoneContent;
import net.neoforged.bus.api.IEventBus;

public final class BlockEffectParkourBootstrap {

    private BlockEffectParkourBootstrap() {
    }

    /**
     * Takes the mod's own event bus. The opener is installed before any content group registers.
     */
    public static void init(IEventBus modEventBus) {
        EffectPadConfigOpener.install();
        BlockEffectNewContent.register(modEventBus);
        BlockEffectParkourContent.register(modEventBus);
        BlockEffectParkourRunContent.register(modEventBus);
        BlockEffectKineticContent.register(modEventBus);
        BlockEffectWoodCrateContent.register(modEventBus);
        BlockEffectZoneContent.register(modEventBus);
    }
}
