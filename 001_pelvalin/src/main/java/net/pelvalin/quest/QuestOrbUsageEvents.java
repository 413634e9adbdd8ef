/*
 * Forwards every item right-click made by a server-side player to QuestSystem.registerOrbUse along
 * with the used stack, so client-side events never reach it.
 */
package net.pelvalin.quest;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "block_effect",
   bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class QuestOrbUsageEvents {
   @SubscribeEvent
   public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         QuestSystem.registerOrbUse(player, event.getItemStack());
      }
   }
}
