/*
 * Handles a right-click with the epic orb in two modes chosen by sneaking. A sneaking holder
 * toggles the stack's active tag. Switching on also sets index, which
 * REGorbepicItemInInventoryTickProcedure reads to reset its tick count and take durability. A
 * normal click instead gives a living holder on a non-client level MobEffects.f_19605_ at
 * amplifier 4 for 200 ticks and plays a high pickup sound. It also costs one durability on a
 * ServerLevel and awards an advancement to a server player. A null entity returns first.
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

public class REGorbepicRightclickedProcedure {

        public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {

                if (entity == null)
                        return;

                // sneaking toggles the passive mode instead of using the orb
                if (entity.m_6144_()) {
                        // A stack with no tag reads active as false, so the first sneak always
                        // switches the mode on.
                        if ((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("active") == false) {
                                {
                                        String _tagName = "active";
                                        boolean _tagValue = true;
                                        CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
                                        _nbtTag.m_128379_(_tagName, _tagValue);
                                        itemstack.m_41751_(_nbtTag);
                                }

                                {
                                        // index marks a fresh activation. The tick procedure
                                        // clears it after its one-time reset, so it is set here
                                        // together with active and not on switch-off.
                                        String _tagName = "index";
                                        boolean _tagValue = true;
                                        CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
                                        _nbtTag.m_128379_(_tagName, _tagValue);
                                        itemstack.m_41751_(_nbtTag);
                                }
                        } else {
                                {
                                        // Switching off writes only active. index, tickcount and
                                        // the curse are left for the tick procedure, whose else
                                        // branch strips the curse on its next call.
                                        String _tagName = "active";
                                        boolean _tagValue = false;
                                        CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
                                        _nbtTag.m_128379_(_tagName, _tagValue);
                                        itemstack.m_41751_(_nbtTag);
                                }
                        }
                } else {
                        // Amplifier 4 is level V, far above the common orb's level I, and lasts
                        // 200 ticks, which is 10 seconds at 20 ticks per second.
                        if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 4, false, false));
                        if (world instanceof Level _level) {
                                if (!_level.m_5776_()) {
                                        // The pitch falls between 1.2 and 1.6, which is higher
                                        // than the common orbs' ranges.
                                        _level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                                                BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")),
                                                SoundSource.NEUTRAL, 1, (float) Mth.m_216263_(RandomSource.m_216327_(), 1.2, 1.6));
                                } else {
                                        _level.m_7785_(x, y, z,
                                                BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")),
                                                SoundSource.NEUTRAL, 1, (float) Mth.m_216263_(RandomSource.m_216327_(), 1.2, 1.6), false);
                                }
                        }
                        // Durability is taken only on a normal click; toggling with a sneak costs
                        // nothing.
                        if (world instanceof ServerLevel _level)
                                itemstack.m_41622_(1, (LivingEntity) entity, _entityi -> {
                                });

                        if (entity instanceof ServerPlayer _player) {
                                // Grants every remaining criterion of this advancement once. A
                                // missing id or a finished advancement skips the loop.
                                Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("block_effect:portable_potion_master"));
                                if (_adv != null) {
                                        AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                                        if (!_ap.m_8193_()) {
                                                for (String criteria : _ap.m_8219_())
                                                        _player.m_8960_().m_135988_(_adv, criteria);
                                        }
                                }
                }
            }

    }
}
