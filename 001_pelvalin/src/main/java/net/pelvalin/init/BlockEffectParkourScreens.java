/*
 * Client-side registration hooks: when NeoForge fires the menu-screen and renderer registration
 * events, the two static handlers map the mod's menu, block-entity and entity types to the client
 * classes that draw them. Each handler reads its types through get() on deferred holders declared
 * in the content classes. It therefore relies on those registers having filled the registries
 * before these events fire.
 */
package net.pelvalin.init;

import net.pelvalin.client.gui.KineticPlatformConfigScreen;
import net.pelvalin.client.gui.KineticWindConfigScreen;
import net.pelvalin.client.gui.ParkourSliderConfigScreen;
import net.pelvalin.client.render.BlinderBlockEntityRenderer;
import net.pelvalin.client.render.CheckpointZoneBlockEntityRenderer;
import net.pelvalin.client.render.CourseBorderFallBlockEntityRenderer;
import net.pelvalin.client.render.FinishZoneBlockEntityRenderer;
import net.pelvalin.client.render.GhostBlockEntityRenderer;
import net.pelvalin.client.render.GrapplingHookRenderer;
import net.pelvalin.client.render.KineticPlatformEntityRenderer;
import net.pelvalin.client.render.LeaderboardBlockEntityRenderer;
import net.pelvalin.client.render.ParkourZoneBlockEntityRenderer;
import net.pelvalin.client.render.ProximityBlockEntityRenderer;
import net.pelvalin.client.render.ProximityClimbingHoldBlockEntityRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Dist.CLIENT keeps the event bus from loading this class on a dedicated server, so a server never
 * touches the screen and renderer classes this class references.
 */
@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT)
public final class BlockEffectParkourScreens {
	/**
	 * Holds only static event handlers, so it is never instantiated.
	 */
	private BlockEffectParkourScreens() {
	}

	@SubscribeEvent
	public static void registerMenus(RegisterMenuScreensEvent event) {
		// Binds the slider and kinetic config menu types to their screens. Without this, the client
		// has no screen to open for those menus.
		event.register(BlockEffectParkourContent.PARKOUR_SLIDER_CONFIG_MENU.get(), ParkourSliderConfigScreen::new);
		event.register(BlockEffectKineticContent.KINETIC_PLATFORM_CONFIG_MENU.get(), KineticPlatformConfigScreen::new);
		event.register(BlockEffectKineticContent.KINETIC_WIND_CONFIG_MENU.get(), KineticWindConfigScreen::new);
	}

	/**
	 * Block-entity renderers are keyed by BlockEntityType and entity renderers by EntityType, each
	 * with a constructor reference as the factory. A type with no entry here gets no custom
	 * renderer, so any new renderable block entity or entity needs its own line.
	 */
	@SubscribeEvent
	public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerBlockEntityRenderer(BlockEffectParkourContent.GHOST_BLOCK_ENTITY.get(), GhostBlockEntityRenderer::new);
		event.registerBlockEntityRenderer(BlockEffectParkourContent.PROXIMITY_BLOCK_ENTITY.get(), ProximityBlockEntityRenderer::new);
		// This type is declared in BlockEffectWoodCrateContent, not the parkour content class, so
		// its get() resolves only if that class's BLOCK_ENTITIES register has also been attached
		// to the mod bus.
		event.registerBlockEntityRenderer(BlockEffectWoodCrateContent.PROXIMITY_CLIMBING_HOLD_ENTITY.get(),
				ProximityClimbingHoldBlockEntityRenderer::new);
		event.registerBlockEntityRenderer(BlockEffectParkourContent.COURSE_BORDER_FALL_BLOCK_ENTITY.get(),
				CourseBorderFallBlockEntityRenderer::new);
		event.registerBlockEntityRenderer(BlockEffectParkourContent.BLINDER_BLOCK_ENTITY.get(), BlinderBlockEntityRenderer::new);
		event.registerBlockEntityRenderer(BlockEffectParkourRunContent.CHECKPOINT_ZONE_BLOCK_ENTITY.get(),
				CheckpointZoneBlockEntityRenderer::new);
		event.registerBlockEntityRenderer(BlockEffectParkourRunContent.FINISH_ZONE_BLOCK_ENTITY.get(),
				FinishZoneBlockEntityRenderer::new);
		event.registerBlockEntityRenderer(BlockEffectZoneContent.BLOCK_ENTITY.get(), ParkourZoneBlockEntityRenderer::new);
		event.registerBlockEntityRenderer(BlockEffectParkourRunContent.LEADERBOARD_BLOCK_ENTITY.get(), LeaderboardBlockEntityRenderer::new);
		// The last two calls bind entity types rather than block-entity types, so they use
		// registerEntityRenderer.
		event.registerEntityRenderer(BlockEffectModEntities.GRAPPLING_HOOK.get(), GrapplingHookRenderer::new);
		event.registerEntityRenderer(BlockEffectModEntities.KINETIC_PLATFORM.get(), KineticPlatformEntityRenderer::new);
	}
}
