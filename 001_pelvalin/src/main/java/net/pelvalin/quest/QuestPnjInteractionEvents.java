/*
 * Turns a right-click on a display mob into a use of its quest NPC block. When the target carries
 * a link, QuestPnjBlock.interact runs for the linked position in the player's level. The event is
 * then cancelled with SUCCESS, so the mob's own interaction does not run.
 */
package net.pelvalin.quest;

import net.pelvalin.block.QuestPnjBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "block_effect",
   bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class QuestPnjInteractionEvents {
   @SubscribeEvent
   public static void onInteractWithQuestMob(PlayerInteractEvent.EntityInteract event) {
      if (event.getTarget() instanceof Mob mob) {
         BlockPos linkedPos = QuestPnjDisplayMobHelper.getLinkedBlockPos(mob);
         if (linkedPos != null) {
            QuestPnjBlock.interact(event.getEntity().m_9236_(), linkedPos, event.getEntity());
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
         }
      }

   }
}
