package net.pelvalin.client;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.SinkOnEffectActiveTickProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Runs the sink effect tick on the client while the local player has the effect.
 */
@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class SinkClientHandler {

    /**
     * The procedure runs only in the END phase, once per client tick.
     * It receives the raw amplifier, which is 0 at the lowest level.
     */
    @SubscribeEvent
    public static void onClientTickPost(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        MobEffectInstance sink = player.m_21124_((MobEffect) BlockEffectModMobEffects.SINK.get());
        if (sink == null) return;

        SinkOnEffectActiveTickProcedure.execute(player, sink.m_19564_());
    }
}
