/*
 * While the thruster is held, this handler limits how long the player's "dbljumbthruster" state
 * can stay at 1. A tick count per entity rises while the state is 1; past 80 it puts the item on a
 * 60-tick cooldown and sets the state to 2. Any other state clears the count, and a state of 0 is
 * set to 2.
 */
package net.pelvalin.procedures;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class ArcaneThrusterItemInHandTickProcedure {
	/**
	 * Weak keys let entries disappear once an entity is no longer referenced elsewhere, and the
	 * synchronized wrapper guards concurrent access.
	 */
	private static final Map<Entity, Double> COUNTS = Collections.synchronizedMap(new WeakHashMap<>());
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		double count = COUNTS.getOrDefault(entity, 0.0);
		if (1 == BlockEffectModVariables.get(entity).dbljumbthruster) {
			count = count + 1;
			COUNTS.put(entity, count);
			// Passing 80 means the limit trips on the 81st consecutive tick at state 1.
			if (count > 80) {
				if (entity instanceof Player _player)
					_player.getCooldowns().addCooldown(itemstack, 60);
				{
					BlockEffectModVariables.PlayerVariables _vars = BlockEffectModVariables.get(entity);
					_vars.dbljumbthruster = 2;
					_vars.markSyncDirty();
				}
				COUNTS.remove(entity);
			}
		} else {
			COUNTS.remove(entity);
		}
		// Non-players use 0 for the cooldown percentage and so pass this test; a state of 0 is
		// then reset to 2.
		if ((entity instanceof Player _plr ? _plr.getCooldowns().getCooldownPercent(itemstack, 0) * 100 : 0) >= 0
				&& 0 == BlockEffectModVariables.get(entity).dbljumbthruster) {
			{
				BlockEffectModVariables.PlayerVariables _vars = BlockEffectModVariables.get(entity);
				_vars.dbljumbthruster = 2;
				_vars.markSyncDirty();
			}
		}
	}
}
