/*
 * When Patchouli is present during client setup, two custom page classes are registered in its
 * client book registry under the block_effect namespace, so book data can use these page types.
 * The registration is queued with enqueueWork so that it runs on the main thread.
 */
package net.pelvalin.client.patchouli;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

import vazkii.patchouli.client.book.ClientBookRegistry;

@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT)
public final class BlockEffectParkourPatchouliClientSetup {
	/**
	 * Static event handlers only, so the class is never instantiated.
	 */
	private BlockEffectParkourPatchouliClientSetup() {
	}

	@SubscribeEvent
	public static void registerPages(FMLClientSetupEvent event) {
		// Registration is skipped when Patchouli is not loaded.
		if (!ModList.get().isLoaded("patchouli"))
			return;
		event.enqueueWork(() -> {
			ClientBookRegistry.INSTANCE.pageTypes.put(
					ResourceLocation.fromNamespaceAndPath("block_effect", "discovery_orb_tiers"),
					PageDiscoveryOrbTiers.class);
			ClientBookRegistry.INSTANCE.pageTypes.put(
					ResourceLocation.fromNamespaceAndPath("block_effect", "discovery_parkour_courses"),
					PageDiscoveryParkourCourses.class);
		});
	}
}
