/*
 * Runs one use of this orb. A living entity on a non-client level receives MobEffects.f_19605_ for
 * 300 ticks, a pickup sound plays at x, y, z with a random pitch, and on a ServerLevel the stack
 * takes one point of durability. A null entity ends the call first.
 */
package net.pelvalin.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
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

public class REGorbcommonRightclickedProcedure {
        public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
                if (entity == null)
                        return;
                // 300 ticks lasts 15 seconds at 20 ticks per second, at amplifier 0, which is
                // level I.
                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 300, 0, false, false));
        if (world instanceof Level _level) {
            if (!_level.m_5776_()) {
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                        BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")),
                        SoundSource.NEUTRAL, 1, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.0));
            } else {
                _level.m_7785_(x, y, z,
                        BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")),
                        SoundSource.NEUTRAL, 1, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.0), false);
            }
        }
        // The damage of 1 runs only on a ServerLevel. The empty lambda is the break callback, so
        // nothing extra happens if this use breaks the stack.
        if (world instanceof ServerLevel _level)
            itemstack.m_41622_(1, (LivingEntity) entity, _entityi -> {
            });
    }
}
