// Part of the stand-in host: draws the first-person hands and held items (nothing is drawn). The method names are
// the ones the mod's mixins target.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.HumanoidArm;

public class ItemInHandRenderer {
    public void renderHandsWithItems(float partialTicks, PoseStack poseStack, MultiBufferSource.BufferSource buffer, LocalPlayer player, int combinedLight) {
        buffer.endBatch();
    }

    private void renderMapHand(PoseStack poseStack, MultiBufferSource buffer, int combinedLight, HumanoidArm arm) { }
}
