/*
 * Registers the block-entity renderers for the mod's hologram, zone, portal door and textbubble
 * block types during renderer registration on the mod event bus. Each registration pairs a
 * registered type with a renderer constructor reference.
 */
package net.pelvalin.client;

import net.pelvalin.client.render.GenericZoneBlockEntityRenderer;
import net.pelvalin.client.render.HologramBlockEntityRenderer;
import net.pelvalin.client.render.PortalDoorBlockEntityRenderer;
import net.pelvalin.client.render.TextbubbleBlockEntityRenderer;
import net.pelvalin.init.BlockEffectCoreBlockEntities;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class TextbubbleClientModEvents {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The raw BlockEntityType cast lets each registry entry be paired with a renderer
        // constructor without matching generic parameters.
        event.registerBlockEntityRenderer((BlockEntityType) BlockEffectCoreBlockEntities.HOLOGRAM.get(), HologramBlockEntityRenderer::new);
        // The four zone types share GenericZoneBlockEntityRenderer; a new zone type gets no
        // block-entity renderer until it is added here.
        event.registerBlockEntityRenderer((BlockEntityType) BlockEffectCoreBlockEntities.CLEARZONE.get(), GenericZoneBlockEntityRenderer::new);
        event.registerBlockEntityRenderer((BlockEntityType) BlockEffectCoreBlockEntities.GIVEZONE.get(), GenericZoneBlockEntityRenderer::new);
        event.registerBlockEntityRenderer((BlockEntityType) BlockEffectCoreBlockEntities.FEATHERFALLZONE.get(), GenericZoneBlockEntityRenderer::new);
        event.registerBlockEntityRenderer((BlockEntityType) BlockEffectCoreBlockEntities.EFFECTZONE.get(), GenericZoneBlockEntityRenderer::new);
        event.registerBlockEntityRenderer((BlockEntityType) BlockEffectCoreBlockEntities.PORTAL_DOOR.get(), PortalDoorBlockEntityRenderer::new);
        event.registerBlockEntityRenderer((BlockEntityType) BlockEffectCoreBlockEntities.TEXTBUBBLE.get(), TextbubbleBlockEntityRenderer::new);
    }
}
