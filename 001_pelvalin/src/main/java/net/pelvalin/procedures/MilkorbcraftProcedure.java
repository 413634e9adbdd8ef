/*
 * Swaps an EMPTYORB item for a MILKYORB stack when a player interacts with a Cow. Forge delivers
 * EntityInteract to onRightClickEntity through the class annotation. That handler filters the hand
 * and passes target and player to the private execute, which the public two-argument overload also
 * reaches with a null event.
 */
package net.pelvalin.procedures;

import javax.annotation.Nullable;

import net.pelvalin.init.BlockEffectCoreItems;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MilkorbcraftProcedure {
	@SubscribeEvent
	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		// EntityInteract can fire once per hand; keeping only MAIN_HAND stops one click from
		// swapping twice.
		if (event.getHand() != InteractionHand.MAIN_HAND)
			return;
		execute(event, event.getTarget(), event.getEntity());
	}

	public static void execute(Entity entity, Entity sourceentity) {
		execute(null, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// Using an empty orb on a cow swaps it for a milky orb
		if (entity instanceof Cow && (sourceentity instanceof LivingEntity livingEntity ? livingEntity.m_21205_() : ItemStack.f_41583_).m_41720_() == BlockEffectCoreItems.EMPTYORB.get()) {
			(sourceentity instanceof LivingEntity livingEntity ? livingEntity.m_21205_() : ItemStack.f_41583_).m_41774_(1);
			// The stack from m_21205_() has already lost 1 above; only a Player gets the single
			// new stack, which giveItemToPlayer adds to the inventory or drops when there is no
			// room.
			if (sourceentity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(BlockEffectCoreItems.MILKYORB.get());
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
		}
	}
}
