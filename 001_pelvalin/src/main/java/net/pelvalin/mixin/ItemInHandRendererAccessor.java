/*
 * Mixin invoker interface that exposes ItemInHandRenderer's renderMapHand method, so other code
 * can cast the renderer to this interface and draw a hand holding a map.
 */
package net.pelvalin.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(ItemInHandRenderer.class)
public interface ItemInHandRendererAccessor {

	@Invoker("renderMapHand")
	void block_effect$renderMapHand(PoseStack poseStack, MultiBufferSource bufferSource, int light, HumanoidArm arm);
}
