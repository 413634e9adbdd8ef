/*
 * Handles a right-click with the orb. When entity.m_6144_() is true, it toggles the stack's active
 * flag, and turning it on also sets index for the inventory-tick procedure to consume. Otherwise
 * it gives a living user a 600-tick effect and plays an experience-orb pickup sound with a pitch
 * between 1 and 1.4. That branch also damages the stack by one on a server level and grants a
 * server player every missing criterion of the portable_potion_master advancement.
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

public class FRorbepicRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if ((entity.m_6144_())) {
			if (!((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("active"))) {
				{
					String _setval = "active";
					boolean _value = true;
					{
						CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
						_tag.m_128379_(_setval, _value);
						itemstack.m_41751_(_tag);
					}
				}
				{
					// index is written in a second pass on the tag that already carries active, so
					// both flags end up set.
					String _setval = "index";
					boolean _value = true;
					{
						CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
						_tag.m_128379_(_setval, _value);
						itemstack.m_41751_(_tag);
					}
				}
			} else {
				{
					// Turning off clears only active and leaves index as it is; the tick procedure
					// then strips the enchantment on the next inactive tick.
					String _setval = "active";
					boolean _value = false;
					{
						CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
						_tag.m_128379_(_setval, _value);
						itemstack.m_41751_(_tag);
					}
				}
			}
		} else {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 600, 0, false, false));
			if (world instanceof Level _level) {
				if (!_level.m_5776_())
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1, (float) Mth.m_216263_(RandomSource.m_216327_(), 1, 1.4));
				else
					_level.m_7785_(x, y, z, BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1, (float) Mth.m_216263_(RandomSource.m_216327_(), 1, 1.4), false);
			}
			// The entity must be a LivingEntity here or the cast throws.
			if (world instanceof ServerLevel _level)
				itemstack.m_41622_(1, (LivingEntity) entity, _stkprov -> {
				});
			if (entity instanceof ServerPlayer _player) {
				Advancement advancement = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("block_effect:portable_potion_master"));
				if (advancement != null) {
					AdvancementProgress ap = _player.m_8960_().m_135996_(advancement);
					// A completed advancement is skipped; otherwise each remaining criterion name
					// is awarded.
					if (!ap.m_8193_()) {
						for (String criteria : ap.m_8219_())
							_player.m_8960_().m_135988_(advancement, criteria);
					}
				}
			}
		}
	}
}
