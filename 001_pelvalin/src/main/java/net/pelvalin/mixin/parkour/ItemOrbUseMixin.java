/*
 * Hooks the end of every Item.use call and, for server-side uses by a ServerPlayer, forwards the
 * item's registry id to DiscoveryLogic.onOrbUsed. The filters run in order: side and player type,
 * the CustomEffectOrbItem class, the block_effect namespace, and finally an id path containing
 * orb.
 */
package net.pelvalin.mixin.parkour;

import net.pelvalin.content.discovery.DiscoveryLogic;
import net.pelvalin.item.CustomEffectOrbItem;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Reports server-side uses of block_effect orb items to the discovery logic.
 * Items of type {@link CustomEffectOrbItem} are skipped.
 */
@Mixin(Item.class)
public abstract class ItemOrbUseMixin {

    /**
     * Injected at RETURN, so it runs after the item's own use logic; the result in cir is neither
     * read nor changed.
     */
    @Inject(method = "use", at = @At("RETURN"))
    private void block_effect$trackOrbUse(Level level, Player player, InteractionHand hand,
            CallbackInfoReturnable<InteractionResult> cir) {
        if (level.isClientSide() || !(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        Item self = (Item) (Object) this;
        if (self instanceof CustomEffectOrbItem) {
            return;
        }
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(self);
        if (id == null || !"block_effect".equals(id.getNamespace())) {
            return;
        }
        // A substring match on the path, so both blue_orb and orb_of_x count.
        if (!id.getPath().contains("orb")) {
            return;
        }
        DiscoveryLogic.onOrbUsed(serverPlayer, id);
    }
}
