/*
 * At the end of each client tick, drives the sneeze procedure for the local player. While the
 * effect is present, the procedure ticks with the effect's raw amplifier; once the effect is gone,
 * its stored state is cleared.
 */
package net.pelvalin.client;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.SneezeOnEffectActiveTickProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class SneezeClientHandler {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }

        MobEffectInstance sneeze = player.m_21124_((MobEffect) BlockEffectModMobEffects.SNEEZE.get());
        // Runs on every tick the effect is absent, not only the first, so state left by an earlier
        // sneeze is reset each time.
        if (sneeze == null) {
            SneezeOnEffectActiveTickProcedure.clearSneezeState(player);
            return;
        }

        SneezeOnEffectActiveTickProcedure.tickSneeze(player, sneeze.m_19564_());
    }
}
