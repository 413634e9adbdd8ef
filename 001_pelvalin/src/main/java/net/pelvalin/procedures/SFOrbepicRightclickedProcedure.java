/*
 * Toggles or fires the item on use. When the entity's m_6144_ check is true, it only flips the
 * stack's "active" tag flag, and switching on also sets "index" for the inventory-tick procedure
 * to consume. Otherwise it applies a 600-tick effect, plays a sound, wears the stack and grants an
 * advancement.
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

public class SFOrbepicRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity.m_6144_()) {
			// A missing "active" key reads as false, so an untagged stack is switched on. Each
			// write copies the tag, or an empty one, and sets the copy back.
			if (!(itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("active")) {
				{
					String _setval = "active";
					boolean _setvaltrue = (true);
					CompoundTag _setvaltmpcompound = (itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_6426_();
					_setvaltmpcompound.m_128379_(_setval, _setvaltrue);
					itemstack.m_41751_(_setvaltmpcompound);
				}
				{
					// Setting "index" here makes the inventory tick zero "tickcount" and wear the
					// stack once on the following tick.
					String _setval = "index";
					boolean _setvaltrue = (true);
					CompoundTag _setvaltmpcompound = (itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_6426_();
					_setvaltmpcompound.m_128379_(_setval, _setvaltrue);
					itemstack.m_41751_(_setvaltmpcompound);
				}
			} else {
				{
					// Only "active" is cleared; "index" and "tickcount" keep their values, and the
					// inventory tick then strips the enchantment.
					String _setval = "active";
					boolean _setvaltrue = (false);
					CompoundTag _setvaltmpcompound = (itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_6426_();
					_setvaltmpcompound.m_128379_(_setval, _setvaltrue);
					itemstack.m_41751_(_setvaltmpcompound);
				}
			}
		} else {
			// 600 ticks is 30 seconds at 20 ticks per second; amplifier 4 is level V. The effect
			// is applied only when the level is not client-side.
			if (entity instanceof LivingEntity _entity)
				if (!_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, (int) 600, 4, false, false));
			if (world instanceof Level _level) {
				// The server broadcasts with a null player and the client plays locally. Pitch is
				// drawn between 1 and 1.4.
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")), SoundSource.NEUTRAL, 1,
							(float) Mth.m_216263_(RandomSource.m_216327_(), 1, 1.4));
				} else {
					_level.m_7785_(x, y, z, BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("entity.experience_orb.pickup")),
							SoundSource.NEUTRAL, 1, (float) Mth.m_216263_(RandomSource.m_216327_(), 1, 1.4), false);
				}
			}
			// Using the item this way, not toggling it, costs one point of wear, on the server
			// only.
			if (world instanceof ServerLevel _level)
				itemstack.m_41622_(1, (LivingEntity) entity, e -> {
				});
			if (entity instanceof ServerPlayer _player) {
				// This is the same advancement as the other epic orb. Remaining criteria are
				// awarded only if it exists and isn't finished.
				Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("block_effect:portable_potion_master"));
				if (_adv != null) {
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String _criterion : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, _criterion);
					}
				}
			}
		}
	}
}
