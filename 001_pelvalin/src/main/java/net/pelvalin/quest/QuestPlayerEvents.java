/*
 * Reports kills to the quest system. Whenever a living entity dies and the damage source credits a
 * server-side player, that player and the dead entity's type go to QuestSystem.registerKill.
 */
package net.pelvalin.quest;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "block_effect",
   bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class QuestPlayerEvents {
   @SubscribeEvent
   public static void onLivingDeath(LivingDeathEvent event) {
      if (event.getSource().m_7639_() instanceof ServerPlayer player) {
         QuestSystem.registerKill(player, event.getEntity().m_6095_());
      }

   }
}
