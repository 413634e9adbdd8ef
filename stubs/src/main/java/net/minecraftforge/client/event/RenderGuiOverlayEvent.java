// Part of the stand-in host: Forge's HUD overlay render events; Post is posted after an overlay is drawn.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
    private final GuiGraphics guiGraphics;
    private final float partialTick;
    private final ResourceLocation overlay;

    public RenderGuiOverlayEvent(GuiGraphics guiGraphics, float partialTick, ResourceLocation overlay) {
        this.guiGraphics = guiGraphics;
        this.partialTick = partialTick;
        this.overlay = overlay;
    }

    public GuiGraphics getGuiGraphics() {
        return guiGraphics;
    }

    public float getPartialTick() {
        return partialTick;
    }

    /** The id of the overlay drawn. */
    public ResourceLocation getOverlayId() {
        return overlay;
    }

    public static class Post extends RenderGuiOverlayEvent {
        public Post(GuiGraphics guiGraphics, float partialTick, ResourceLocation overlay) {
            super(guiGraphics, partialTick, overlay);
        }
    }
}
