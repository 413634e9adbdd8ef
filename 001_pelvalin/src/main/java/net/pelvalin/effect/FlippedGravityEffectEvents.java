/*
 * Turns a player's no-gravity flag back off when the flipped-gravity effect expires or is removed.
 * Both handlers pass their event to one shared check. That check acts only on players and only for
 * this effect, and only when neither stored duration counter is still positive and the player is
 * not flying.
 */
package net.pelvalin.effect;

import net.pelvalin.init.BlockEffectPerksModMobEffects;
import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

@EventBusSubscriber
public class FlippedGravityEffectEvents {
	@SubscribeEvent
	public static void onExpired(MobEffectEvent.Expired event) {
		clearNoGravityIfNeeded(event);
	}

	@SubscribeEvent
	public static void onRemoved(MobEffectEvent.Remove event) {
		clearNoGravityIfNeeded(event);
	}

	private static void clearNoGravityIfNeeded(MobEffectEvent event) {
		// A null effect instance is returned on first, before its effect type is read.
		if (event.getEffectInstance() == null || !event.getEffectInstance().getEffect().is(BlockEffectPerksModMobEffects.FLIPPED_GRAVITY))
			return;
		if (!(event.getEntity() instanceof Player player))
			return;
		double vars = BlockEffectModVariables.get(player).invertedGravityDurationTicks;
		double noGravityVars = BlockEffectModVariables.get(player).noGravityDurationTicks;
		// The int casts truncate, so a counter of 0.7 counts as zero here. The flying test leaves
		// gravity off while the player is flying.
		if ((int) vars <= 0 && (int) noGravityVars <= 0 && player.isNoGravity() && !player.getAbilities().flying)
			player.setNoGravity(false);
	}
}
