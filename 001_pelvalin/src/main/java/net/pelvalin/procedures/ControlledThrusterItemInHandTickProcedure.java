/*
 * Limits how long the thruster stays in its single-charge state while held. A per-entity tick
 * count runs only while dbljumbthruster is 1. Once the count passes 60, the entity gets a 100-tick
 * item cooldown and dbljumbthruster goes back to 2. Any other value resets the count. A value of 0
 * is also restored to 2 here.
 */
package net.pelvalin.procedures;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class ControlledThrusterItemInHandTickProcedure {
	/**
	 * Weak keys let entities that are no longer referenced drop out of the map, and the
	 * synchronized wrapper guards access from several threads.
	 */
	private static final Map<Entity, Double> COUNTS = Collections.synchronizedMap(new WeakHashMap<>());
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		double count = COUNTS.getOrDefault(entity, 0.0);
		if (1 == BlockEffectModVariables.get(entity).dbljumbthruster) {
			count = count + 1;
			COUNTS.put(entity, count);
			// The count reaches 61 on the 61st consecutive tick, and removing the entry makes the
			// next use start again from 0.
			if (count > 60) {
				COUNTS.remove(entity);
				if (entity instanceof Player _player)
					_player.getCooldowns().addCooldown(itemstack, (int) 100);
				{
					BlockEffectModVariables.PlayerVariables _vars = BlockEffectModVariables.get(entity);
					_vars.dbljumbthruster = 2;
					_vars.markSyncDirty();
				}
			}
		} else {
			COUNTS.remove(entity);
		}
		// For a non-player the cooldown term is 0, so only dbljumbthruster being 0 decides whether
		// it is refilled to 2.
		if (0 <= (entity instanceof Player _plrCldRem3 ? _plrCldRem3.getCooldowns().getCooldownPercent(itemstack, 0) * 100 : 0) && 0 == BlockEffectModVariables.get(entity).dbljumbthruster) {
			{
				BlockEffectModVariables.PlayerVariables _vars = BlockEffectModVariables.get(entity);
				_vars.dbljumbthruster = 2;
				_vars.markSyncDirty();
			}
		}
	}
}
