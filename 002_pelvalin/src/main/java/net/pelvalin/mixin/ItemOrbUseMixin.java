/*
 * Hooks the return of the base Item use method and reports server-side uses of registered items to
 * the discovery system. Only items in the block_effect namespace whose path contains orb are
 * reported.
 */
package net.pelvalin.mixin;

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
 * Tracks discovery for mod orb items that are not {@link CustomEffectOrbItem}.
 */
@Mixin(Item.class)
public abstract class ItemOrbUseMixin {

	@Inject(method = "use", at = @At("RETURN"))
	private void block_effect$trackOrbUse(Level world, Player player, InteractionHand hand,
			CallbackInfoReturnable<InteractionResult> cir) {
		if (world.isClientSide() || !(player instanceof ServerPlayer serverPlayer)) {
			return;
		}
		Item self = (Item) (Object) this;
		// CustomEffectOrbItem reports its own use, so it is skipped here to avoid a second report.
		if (self instanceof net.pelvalin.item.CustomEffectOrbItem) {
			return;
		}
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(self);
		// The path test is a substring match, so paths such as speed_orb or orbit both pass, while
		// items from any other namespace never do.
		if (id == null || !"block_effect".equals(id.getNamespace()) || !id.getPath().contains("orb")) {
			return;
		}
		DiscoveryLogic.onOrbUsed(serverPlayer, id);
	}
}
