/*
 * Counts the ticks an entity holds the thruster while its dbljumbthruster variable equals 1.
 * Counts are keyed per entity in a weak, synchronized map. After more than 100 such ticks, the
 * count is dropped, a player gets an 80-tick cooldown on the item, and the variable is set to 3.
 * Any other variable value clears the count, and a value of 0 is also set to 3.
 */
package net.pelvalin.procedures;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class OverdriveThrusterItemInHandTickProcedure {
	/**
	 * Weak keys let counts for discarded entities be collected; the synchronized wrapper guards
	 * each map call.
	 */
	private static final Map<Entity, Double> COUNTS = Collections.synchronizedMap(new WeakHashMap<>());
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		double count = COUNTS.getOrDefault(entity, 0.0);
		if (1 == BlockEffectModVariables.get(entity).dbljumbthruster || 1 == BlockEffectModVariables.get(entity).dbljumbthruster) {
			count = count + 1;
			COUNTS.put(entity, count);
			// The cooldown triggers on the 101st consecutive counted tick.
			if (count > 100) {
				COUNTS.remove(entity);
				if (entity instanceof Player _player)
					_player.getCooldowns().addCooldown(itemstack, 80);
				{
					BlockEffectModVariables.PlayerVariables _vars = BlockEffectModVariables.get(entity);
					_vars.dbljumbthruster = 3;
					_vars.markSyncDirty();
				}
			}
		} else {
			COUNTS.remove(entity);
		}
		// Cooldown percent is at least 0 for players and treated as 0 for non-players, so this
		// check passes whenever the variable is 0.
		if (0 <= (entity instanceof Player _player ? _player.getCooldowns().getCooldownPercent(itemstack, 0) * 100 : 0) && 0 == BlockEffectModVariables.get(entity).dbljumbthruster) {
			{
				BlockEffectModVariables.PlayerVariables _vars = BlockEffectModVariables.get(entity);
				_vars.dbljumbthruster = 3;
				_vars.markSyncDirty();
			}
		}
	}
}
