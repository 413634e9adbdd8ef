/*
 * After each client tick, when the local player has the low-drag effect, runs
 * LowDragOnEffectActiveTickProcedure with the player and the effect instance's int value. The
 * procedure therefore acts on the client's own player every tick the effect lasts; without a
 * player or the effect, nothing runs.
 */
package net.pelvalin.client;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.LowDragOnEffectActiveTickProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class LowDragClientHandler {

	@SubscribeEvent
	public static void onClientTickPost(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END) {
			return;
		}
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		if (player == null) {
			return;
		}

		MobEffectInstance lowDrag = player.m_21124_(BlockEffectModMobEffects.LOW_DRAG.get());
		if (lowDrag == null) {
			return;
		}

		LowDragOnEffectActiveTickProcedure.execute(player, lowDrag.m_19564_());
	}
}
