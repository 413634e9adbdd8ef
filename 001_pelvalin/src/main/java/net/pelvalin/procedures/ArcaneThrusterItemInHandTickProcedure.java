package net.pelvalin.procedures;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Runs each tick while held and refills dbljumbthruster, the uses left before cooldown.
 */
public class ArcaneThrusterItemInHandTickProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		double count = 0;
		if (1 == BlockEffectModVariables.get(entity).dbljumbthruster) {
			count = count + 1;
			if (count > 80) {
				if (entity instanceof Player _player)
					_player.getCooldowns().addCooldown(itemstack, 60);
				{
					BlockEffectModVariables.PlayerVariables _vars = BlockEffectModVariables.get(entity);
					_vars.dbljumbthruster = 2;
					_vars.markSyncDirty();
				}
			}
		}
		// Once no uses remain, the counter refills to 2. The cooldown started by the last use
		// still applies to the item.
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
