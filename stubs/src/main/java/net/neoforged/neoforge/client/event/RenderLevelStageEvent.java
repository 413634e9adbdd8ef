// Part of the stand-in host: stands for NeoForge's level render stage events (game bus).
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.neoforged.bus.api.Event;

public abstract class RenderLevelStageEvent extends Event {
    private final Camera camera;
    private final PoseStack poseStack;
    private final DeltaTracker partialTick;

    protected RenderLevelStageEvent(Camera camera, PoseStack poseStack, DeltaTracker partialTick) {
        this.camera = camera;
        this.poseStack = poseStack;
        this.partialTick = partialTick;
    }

    public Camera getCamera() {
        return camera;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public DeltaTracker getPartialTick() {
        return partialTick;
    }

    public static class AfterBlockEntities extends RenderLevelStageEvent {
        public AfterBlockEntities(Camera camera, PoseStack poseStack, DeltaTracker partialTick) {
            super(camera, poseStack, partialTick);
        }
    }
}
