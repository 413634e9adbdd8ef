/*
 * Two injections at the tail of LivingEntityRenderer.setupRotations change the pose stack for
 * players only. The first flips the model 180 degrees about the X axis while inverted gravity is
 * active. The second runs only while inverted gravity is off and the player is sliding. It tilts
 * the model by an angle that depends on the slide tier, and lowers short models. The two check the
 * inverted flag in opposite ways, so at most one of them changes a given render.
 */
package net.pelvalin.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.perk.InvertedGravityActive;
import net.pelvalin.perk.PerkSystem;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntityRenderer.class)
public class LivingEntityRendererInvertedGravityMixin<T extends LivingEntity> {
    @Inject(method = "setupRotations", at = @At("TAIL"))
    private void block_effect$flipModelWhenInvertedGravity(T entity, PoseStack poseStack, float bob, float yBodyRot, float yHeadRot, CallbackInfo ci) {
        if (entity instanceof Player player) {
            if (!InvertedGravityActive.isActive(player))
                return;
            // No flip happens whenever m_20202_ returns a non-null value.
            if (player.m_20202_() != null)
                return;
            // In the swimming pose, or when m_6069_ is true, the flip is kept only if m_20069_ or
            // m_20077_ holds.
            if (entity.m_20089_() == Pose.SWIMMING || player.m_6069_()) {
                if (!player.m_20069_() && !player.m_20077_())
                    return;
            }
            float h = entity.m_20206_();
            // Translating up, rotating, then translating back pivots the rotation at half height
            // plus 0.01, so a height of 1.8 pivots at 0.91 rather than at the feet.
            poseStack.m_252880_(0f, h * 0.5f + 0.01f, 0f);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(180f));
            poseStack.m_252880_(0f, -h * 0.5f - 0.01f, 0f);
        }
    }

    @Inject(method = "setupRotations", at = @At("TAIL"))
    private void block_effect$tiltModelDuringSlide(T entity, PoseStack poseStack, float bob, float yBodyRot, float yHeadRot, CallbackInfo ci) {
        if (entity instanceof Player player) {
            if (InvertedGravityActive.isActive(player))
                return;
            if (!PerkSystem.isPlayerSliding(player))
                return;
            BlockEffectModVariables.PlayerVariables vars = BlockEffectModVariables.get(player);
            // perkSlideTier is cast to int before the tilt angle is looked up.
            float tilt = PerkSystem.getSlideRenderTiltDegrees((int) vars.perkSlideTier);
            float h = entity.m_20206_();
            poseStack.m_252880_(0f, h * 0.5f + 0.01f, 0f);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(tilt));
            poseStack.m_252880_(0f, -h * 0.5f - 0.01f, 0f);

            // 旋转枢轴在碰撞盒中心；有效高度低于站立高度时，按高度差与倾角额外下移模型。
            float referenceStandingHeight = 1.8f;
            if (h < referenceStandingHeight - 0.05f) {
                float tuck = referenceStandingHeight - h;
                // Example: height 0.6 and tilt 30 give a tuck of 1.2 and a nudge of 1.056 + 0.144
                // = 1.2 downward. Heights of 1.75 or more skip this step.
                float nudgeDown = tuck * 0.88f + tilt * 0.0048f;
                poseStack.m_252880_(0f, -nudgeDown, 0f);
            }
        }
    }
}
