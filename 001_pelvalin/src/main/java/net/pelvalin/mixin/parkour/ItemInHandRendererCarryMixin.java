/*
 * Replaces first-person hand and item rendering with the carried-crate view while the client state
 * reports a carried crate. The check runs at the head of every renderHandsWithItems call; when
 * carrying, vanilla rendering is cancelled and WoodCrateCarryRenderer.renderFirstPerson draws
 * instead, using the same pose stack, buffers, light and partial tick.
 */
package net.pelvalin.mixin.parkour;

import com.mojang.blaze3d.vertex.PoseStack;

import net.pelvalin.client.WoodCrateCarryClientState;
import net.pelvalin.client.render.WoodCrateCarryRenderer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandRenderer.class)
public class ItemInHandRendererCarryMixin {

    @Inject(method = "renderHandsWithItems", at = @At("HEAD"), cancellable = true)
    private void block_effect$renderCarriedCrate(float partialTicks, PoseStack poseStack,
            MultiBufferSource.BufferSource buffer, LocalPlayer player, int combinedLight, CallbackInfo ci) {
        if (!WoodCrateCarryClientState.isCarrying()) {
            return;
        }
        ci.cancel();
        // The double cast lets the mixin pass itself as the ItemInHandRenderer it is applied to.
        WoodCrateCarryRenderer.renderFirstPerson((ItemInHandRenderer) (Object) this, player, poseStack, buffer,
                combinedLight, partialTicks);
    }
}
