package net.pelvalin.procedures;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PredatorEffectStartedappliedProcedure {
	/**
	 * Grants the advancement the epic predator orb grants. PredatorMobEffect calls this when the effect starts; the completion check keeps it a one-time award.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Grants every remaining criterion of the advancement; nothing happens if the id is not
		// loaded or it is already done.
		if (entity instanceof ServerPlayer _player) {
			AdvancementHolder _adv = _player.getServer().getAdvancements().get(ResourceLocation.parse("block_effect:smalltoy"));
			if (_adv != null) {
				AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
				if (!_ap.isDone())
					for (String criteria : _ap.getRemainingCriteria())
						_player.getAdvancements().award(_adv, criteria);
			}
		}
	}
}
