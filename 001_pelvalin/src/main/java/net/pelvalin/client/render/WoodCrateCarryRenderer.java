/*
 * Draws the crate the local player carries into the first-person view, then both arms around it.
 * The carried block state comes from WoodCrateCarryClientState. The arms are drawn through the
 * map-hand method on ItemInHandRendererAccessor, which is cast onto the hand renderer. Each of the
 * three parts sits in its own push/pop pair, so transforms never leak from one part into the next,
 * and the buffer is flushed at the end.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.pelvalin.client.WoodCrateCarryClientState;
import net.pelvalin.mixin.ItemInHandRendererAccessor;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.level.block.state.BlockState;

/**
 * First-person carry view: held crate in both hands (map-style hand pose).
 */
public final class WoodCrateCarryRenderer {
    /**
     * Uniform scale for the carried block, so a full block is drawn 0.38 units wide.
     */
    private static final float CARRY_SCALE = 0.38F;
    /**
     * Negative Z places the crate in front of the camera and negative Y lowers it; both are
     * view-space units applied before scaling.
     */
    private static final float CARRY_FORWARD = -1.45F;
    private static final float CARRY_DOWN = -0.42F;

    private WoodCrateCarryRenderer() {
    }

    public static void renderFirstPerson(
            ItemInHandRenderer renderer,
            LocalPlayer player,
            PoseStack pose,
            MultiBufferSource.BufferSource buffer,
            int light,
            float partialTick
    ) {
        BlockState carried = WoodCrateCarryClientState.getCarried();
        // With nothing carried, neither the crate nor the arms are drawn.
        if (carried == null || carried.isAir()) {
            return;
        }

        // The cast only works if the mixin has applied the accessor interface to
        // ItemInHandRenderer.
        ItemInHandRendererAccessor hands = (ItemInHandRendererAccessor) renderer;
        var mc = Minecraft.getInstance();
        float pitch = player.getViewXRot(partialTick);

        pose.pushPose();
        pose.translate(0.0F, CARRY_DOWN, CARRY_FORWARD);
        // The crate tilts by a small share of the view pitch. Looking 45 degrees down gives a 1.8
        // degree tilt, so it follows the camera only slightly.
        pose.mulPose(Axis.XP.rotationDegrees(pitch * 0.04F));
        pose.scale(CARRY_SCALE, CARRY_SCALE, CARRY_SCALE);
        // Done after scaling, this shifts the 0–1 block model by half a block so its centre sits
        // on the translated point.
        pose.translate(-0.5F, -0.5F, -0.5F);
        mc.getBlockRenderer().renderSingleBlock(
                carried,
                pose,
                buffer,
                light,
                OverlayTexture.NO_OVERLAY
        );
        pose.popPose();

        pose.pushPose();
        // Right arm sits to the right of and below the crate, rotated inward toward it.
        pose.translate(0.56F, -0.58F, -0.92F);
        pose.mulPose(Axis.XP.rotationDegrees(-78.0F));
        pose.mulPose(Axis.YP.rotationDegrees(-28.0F));
        pose.mulPose(Axis.ZP.rotationDegrees(-6.0F));
        hands.block_effect$renderMapHand(pose, buffer, light, HumanoidArm.RIGHT);
        pose.popPose();

        pose.pushPose();
        // The left arm mirrors the right: the X offset and the Y and Z rotations change sign.
        pose.translate(-0.56F, -0.58F, -0.92F);
        pose.mulPose(Axis.XP.rotationDegrees(-78.0F));
        pose.mulPose(Axis.YP.rotationDegrees(28.0F));
        pose.mulPose(Axis.ZP.rotationDegrees(6.0F));
        hands.block_effect$renderMapHand(pose, buffer, light, HumanoidArm.LEFT);
        pose.popPose();

        // Flushes the batched geometry so the crate and arms are drawn at this point in the frame.
        buffer.endBatch();
    }
}
