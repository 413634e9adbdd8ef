/*
 * Handles a right-click with the epic speed orb. Sneaking flips the stack's boolean "active" tag,
 * and switching it on also writes an "index" tag set to true. A plain use grants the speed effect
 * on the server and plays the experience-orb pickup sound. It also costs one point of durability
 * on a server level and completes the portable_potion_master advancement for a server player.
 */
package net.pelvalin.procedures;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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

public class SpeedorbepicRightclickedProcedure {
   /**
    * The position is used only for the sound, and a null entity makes the call do nothing.
    */
   public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
      if (entity != null) {
         if (entity.m_6144_()) {
            // Sneaking toggles the "active" flag on the orb
            if (!(itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("active")) {
               String _tagName = "active";
               boolean _tagValue = true;
               // Each write copies the current tag, or starts an empty one, then sets the copy
               // back as the stack's whole tag.
               CompoundTag _dataTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
               _dataTag.m_128379_(_tagName, true);
               itemstack.m_41751_(_dataTag);
               String _tagName1 = "index";
               boolean _tagValue1 = true;
               // This copy is taken after active was set, so it already holds active=true and both
               // keys survive.
               CompoundTag _dataTag1 = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
               _dataTag1.m_128379_(_tagName1, true);
               itemstack.m_41751_(_dataTag1);
            } else {
               // Switching off rewrites only active, so any index key stays in the tag.
               String _tagName = "active";
               boolean _tagValue = false;
               CompoundTag _dataTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
               _dataTag.m_128379_(_tagName, false);
               itemstack.m_41751_(_dataTag);
            }
         } else {
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
               // 600 ticks is 30 seconds at 20 ticks per second, and amplifier 4 is level V. The
               // two false flags make it non-ambient with no particles, and it is applied only on
               // the server.
               _entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 4, false, false));
            }

            if (world instanceof Level) {
               Level _level = (Level)world;
               // The server plays the sound for nearby players with no one excluded, while the
               // client only plays it locally. The pitch is drawn fresh each time between 1.0 and
               // 1.4.
               if (!_level.m_5776_()) {
                  _level.m_5594_(
                     null,
                     BlockPos.m_274561_(x, y, z),
                     (SoundEvent)BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")),
                     SoundSource.NEUTRAL,
                     1.0F,
                     (float)Mth.m_216263_(RandomSource.m_216327_(), 1.0, 1.4)
                  );
               } else {
                  _level.m_7785_(
                     x,
                     y,
                     z,
                     (SoundEvent)BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")),
                     SoundSource.NEUTRAL,
                     1.0F,
                     (float)Mth.m_216263_(RandomSource.m_216327_(), 1.0, 1.4),
                     false
                  );
               }
            }

            if (world instanceof ServerLevel) {
               ServerLevel _level = (ServerLevel)world;
               // Durability is taken only on a server level, and the empty callback means nothing
               // extra happens if the orb breaks.
               itemstack.m_41622_(1, (LivingEntity)entity, e -> {});
            }

            if (entity instanceof ServerPlayer _player) {
               Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("block_effect:portable_potion_master"));
               if (_adv != null) {
                  AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                  // Awarding every remaining criterion completes the advancement. Players who
                  // already have it are skipped, and a missing advancement is ignored.
                  if (!_ap.m_8193_()) {
                     for(String s : _ap.m_8219_()) {
                        _player.m_8960_().m_135988_(_adv, s);
                     }
                  }
               }
            }
         }
      }
   }
}
