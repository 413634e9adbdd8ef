/*
 * Removes antigravity through GravityCompat when the effect ends, ignoring null and non-living
 * entities.
 */
package net.pelvalin.procedures;

import net.pelvalin.util.GravityCompat;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class LightEffectExpiresProcedure {
   public static void execute(Entity entity) {
      if (entity == null) {
         return;
      } else {
         if (entity instanceof LivingEntity _entity) {
            GravityCompat.clearAntigravity(_entity);
         }

      }
   }
}
