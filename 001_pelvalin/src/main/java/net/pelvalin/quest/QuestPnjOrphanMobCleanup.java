/*
 * Runs the orphan check for every mob on every living tick; tickOrphanDisplayMob itself skips the
 * client, unmarked mobs and all but one tick in twenty.
 */
package net.pelvalin.quest;

import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "block_effect",
   bus = Mod.EventBusSubscriber.Bus.FORGE
)
public final class QuestPnjOrphanMobCleanup {
   private QuestPnjOrphanMobCleanup() {
   }

   @SubscribeEvent
   public static void onEntityTick(LivingEvent.LivingTickEvent event) {
      if (event.getEntity() instanceof Mob mob) {
         QuestPnjDisplayMobHelper.tickOrphanDisplayMob(mob);
      }
   }
}
