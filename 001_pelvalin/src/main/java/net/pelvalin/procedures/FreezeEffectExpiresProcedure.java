/*
 * Removes the movement-speed modifier that FreezeOnEffectActiveTickProcedure adds under the same
 * block_effect:freeze id, so a living entity can move again once the effect ends; an entity
 * without the attribute is left as it is.
 */
package net.pelvalin.procedures;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FreezeEffectExpiresProcedure {
	private static final ResourceLocation FREEZE_MODIFIER = ResourceLocation.fromNamespaceAndPath("block_effect", "freeze");
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity) {
			AttributeInstance speed = _entity.getAttribute(Attributes.MOVEMENT_SPEED);
			if (speed != null)
				speed.removeModifier(FREEZE_MODIFIER);
		}
	}
}
