/*
 * Handles a right-click with the uncommon speed orb: it grants a shorter, weaker speed effect than
 * the epic orb and plays the experience-orb pickup sound at a lower pitch. It also costs one point
 * of durability on a server level, with no sneaking toggle and no advancement.
 */
package net.pelvalin.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class SpeedorbuncommonRightclickedProcedure {
   public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
      if (entity != null) {
         if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
            // 300 ticks is 15 seconds and amplifier 1 is level II. The effect is applied only on
            // the server, with no ambient flag and no particles.
            _entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 1, false, false));
         }

         if (world instanceof Level) {
            Level _level = (Level)world;
            // The server side broadcasts the sound and the client side plays it locally, with the
            // pitch random between 0.6 and 1.0.
            if (!_level.m_5776_()) {
               _level.m_5594_(
                  null,
                  BlockPos.m_274561_(x, y, z),
                  (SoundEvent)BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")),
                  SoundSource.NEUTRAL,
                  1.0F,
                  (float)Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.0)
               );
            } else {
               _level.m_7785_(
                  x,
                  y,
                  z,
                  (SoundEvent)BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")),
                  SoundSource.NEUTRAL,
                  1.0F,
                  (float)Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.0),
                  false
               );
            }
         }

         if (world instanceof ServerLevel) {
            ServerLevel _level = (ServerLevel)world;
            // Takes one durability point only when running on a server level.
            itemstack.m_41622_(1, (LivingEntity)entity, e -> {});
         }
      }
   }
}
