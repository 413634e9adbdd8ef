/*
 * Registers three custom Patchouli page types under the block_effect namespace on the client, so
 * book entries can refer to them by these ids.
 */
package net.pelvalin.client.patchouli;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import vazkii.patchouli.client.book.ClientBookRegistry;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class PatchouliClientSetup {
    private PatchouliClientSetup() {
    }

    @SubscribeEvent
    public static void registerPages(FMLClientSetupEvent event) {
        // When Patchouli is not loaded, nothing is registered.
        if (!ModList.get().isLoaded("patchouli")) {
            return;
        }
        // enqueueWork defers the map writes to the main thread after parallel mod setup, so the
        // shared page-type registry is not written concurrently with other mods.
        event.enqueueWork(() -> {
            ClientBookRegistry.INSTANCE.pageTypes.put(new ResourceLocation("block_effect", "discovery_orb_tiers"),
                    PageDiscoveryOrbTiers.class);
            ClientBookRegistry.INSTANCE.pageTypes.put(new ResourceLocation("block_effect", "discovery_recent"),
                    PageDiscoveryRecent.class);
            ClientBookRegistry.INSTANCE.pageTypes.put(new ResourceLocation("block_effect", "discovery_parkour_courses"),
                    PageDiscoveryParkourCourses.class);
        });
    }
}
