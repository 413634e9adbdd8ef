/*
 * While the warp sight effect is active, sways the local player's pitch and yaw around the
 * direction held when the effect began, and emits particles around the player. The view is saved
 * on the first active tick and restored on the first tick without the effect. The wobbleActive
 * flag records which of those two steps is due next.
 */
package net.pelvalin.client;

import net.pelvalin.content.WarpSightIntensity;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class WarpSightClientHandler {
    private static float savedPitch;
    private static float savedYaw;
    private static boolean wobbleActive;

    private WarpSightClientHandler() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            // Without a player the flag is cleared with no restore, so a later effect starts from
            // a freshly saved view.
            wobbleActive = false;
            return;
        }

        MobEffectInstance inst = player.m_21124_((MobEffect) BlockEffectModMobEffects.WARP_SIGHT.get());
        if (inst == null) {
            // Restore the view direction saved when the wobble started
            if (wobbleActive) {
                player.m_146926_(savedPitch);
                player.m_146922_(savedYaw);
                player.m_5616_(savedYaw);
                wobbleActive = false;
            }
            return;
        }

        if (!wobbleActive) {
            savedPitch = player.m_146909_();
            savedYaw = player.m_146908_();
            wobbleActive = true;
        }

        int amp = inst.m_19564_();
        float tierScale = WarpSightIntensity.wobbleScale(amp);
        // Strength fades over the last 22 ticks of duration: amplifier 0 with 11 ticks left gives
        // 0.35 times the tier scale times 0.5.
        float strength = (0.35f + amp * 0.2f) * tierScale * Mth.m_14036_(inst.m_19557_() / 22.0f, 0.0f, 1.0f);
        float t = player.f_19797_ * 0.9f;

        // Because each tick rewrites the rotation from the saved values, mouse turns made in
        // between are replaced; pitch is clamped to -90..90.
        player.m_146926_(Mth.m_14036_(savedPitch + Mth.m_14031_(t * 1.7f) * strength * 2.5f, -90.0f, 90.0f));
        float yaw = savedYaw + Mth.m_14031_(t * 1.1f) * strength * 3.5f;
        player.m_146922_(yaw);
        player.m_5616_(yaw);

        // Particles spawn every 2 ticks at amplifier 1 and up, otherwise every 3 ticks, and from
        // amplifier 1 there is a 1 in 4 chance of a second particle.
        if (player.m_9236_().m_5776_() && player.f_19797_ % (amp >= 1 ? 2 : 3) == 0) {
            RandomSource random = player.m_217043_();
            double x = player.m_20185_() + (random.m_188500_() - 0.5) * 0.6;
            double y = player.m_20186_() + player.m_20206_() * 0.55 + (random.m_188500_() - 0.5) * 0.4;
            double z = player.m_20189_() + (random.m_188500_() - 0.5) * 0.6;
            player.m_9236_().m_7106_(ParticleTypes.f_123789_, x, y, z, 0.0, 0.02, 0.0);
            if (amp >= 1 && random.m_188503_(4) == 0) {
                player.m_9236_().m_7106_(ParticleTypes.f_123810_, x, y, z, 0.0, 0.01, 0.0);
            }
        }
    }
}
