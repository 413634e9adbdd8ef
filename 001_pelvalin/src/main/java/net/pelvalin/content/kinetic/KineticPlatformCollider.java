/*
 * Carries entities that stand on a moving platform entity along with it for one step. The step is
 * the gap between the platform's current and previous positions. Entities near a slightly enlarged
 * box are gathered, filtered by canCollideWith, and any whose feet lie close to the platform's top
 * is snapped onto it, moved by the platform's horizontal step and marked as grounded.
 */
package net.pelvalin.content.kinetic;

import net.pelvalin.entity.KineticPlatformEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Transporta entidades que estavam apoiadas em uma plataforma cinética em movimento. */
public final class KineticPlatformCollider {
   private KineticPlatformCollider() {
   }

   public static void collideEntities(KineticPlatformEntity platform) {
      // Displacement over the last step; when the platform is still this is zero and riders are
      // only held on top.
      Vec3 motion = platform.position().subtract(platform.getPrevPositionVec());
      // The search box reaches 1.25 blocks up and down but only 0.35 sideways, so riders slightly
      // above or sinking into the top are still found.
      AABB bounds = platform.getBoundingBox().inflate(0.35D, 1.25D, 0.35D);
      for (Entity entity : platform.level().getEntities(platform, bounds, e -> canCollideWith(platform, e))) {
         collideEntity(platform, entity, motion);
      }
   }

   private static void collideEntity(KineticPlatformEntity platform, Entity entity, Vec3 platformMotion) {
      AABB platformBox = platform.getBoundingBox();
      AABB entityBox = entity.getBoundingBox();
      // Requires strict horizontal overlap with the platform's own box; touching edges do not
      // count.
      if (entityBox.maxX <= platformBox.minX || entityBox.minX >= platformBox.maxX
            || entityBox.maxZ <= platformBox.minZ || entityBox.minZ >= platformBox.maxZ) {
         return;
      }
      double platformTop = platformBox.maxY;
      double entityBottom = entityBox.minY;
      // Feet up to 0.55 below or 0.65 above the top count as standing; with the top at 65.0, feet
      // at 64.7 or 65.4 are snapped to 65.0.
      if (entityBottom >= platformTop - 0.55D && entityBottom <= platformTop + 0.65D) {
         // Keeps the gap between the entity's y and its box bottom, so the box bottom ends exactly
         // on the platform top.
         double newY = platformTop + (entity.getY() - entityBottom);
         entity.setPos(entity.getX() + platformMotion.x, newY, entity.getZ() + platformMotion.z);
         entity.resetFallDistance();
         entity.setOnGround(true);
         entity.fallDistance = 0.0D;
         // Velocity is set only when the platform moved more than 0.0001 blocks; any upward speed
         // the rider had is cleared while downward speed is kept.
         if (platformMotion.lengthSqr() > 1.0E-8D) {
            entity.setDeltaMovement(platformMotion.x, Math.min(entity.getDeltaMovement().y, 0.0D), platformMotion.z);
         }
         entity.hurtMarked = true;
      }
   }

   private static boolean canCollideWith(KineticPlatformEntity platform, Entity entity) {
      if (!entity.isAlive() || entity.isSpectator() || entity == platform) {
         return false;
      }
      // Entities without physics and passengers are skipped, so a vehicle is carried but its rider
      // is not moved twice.
      if (entity.noPhysics || entity.getVehicle() != null) {
         return false;
      }
      if (entity instanceof Player player && player.isSpectator()) {
         return false;
      }
      return true;
   }
}
