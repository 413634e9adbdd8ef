/*
 * Runs each inventory tick to keep the stack's "active" mode going, using the "active", "index"
 * and "tickcount" tag values. A set "index" flag is consumed first: it zeroes the counter, clears
 * the flag and wears the stack once. While active and damaged, the stack holds an enchantment and
 * a short effect, grants an advancement and counts ticks, chiming every 900. An undamaged or
 * inactive stack loses the enchantment, and an undamaged active one is also switched off.
 */
package net.pelvalin.procedures;

import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class SFOrbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// "index" is set by the right-click procedure when it switches the stack on. Clearing it
		// here makes this reset run on only one tick per activation.
		if ((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("index") == true) {
			{
				String _setval = "tickcount";
				double _setvaldouble = 0;
				CompoundTag _setvaltmpcompound = (itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_6426_();
				_setvaltmpcompound.m_128347_(_setval, _setvaldouble);
				itemstack.m_41751_(_setvaltmpcompound);
			}
			{
				String _setval = "index";
				boolean _setvaltrue = (false);
				CompoundTag _setvaltmpcompound = (itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_6426_();
				_setvaltmpcompound.m_128379_(_setval, _setvaltrue);
				itemstack.m_41751_(_setvaltmpcompound);
			}
			// On a server level this wear makes the damage value above zero, so a fresh undamaged
			// stack passes the damage check below on this same tick.
			if (world instanceof ServerLevel _level)
				itemstack.m_41622_(1, (LivingEntity) entity, e -> {
				});
		}
		if ((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("active")) {
			// The damage value must be above zero; at zero the else branch removes the enchantment
			// and sets "active" to false.
			if (itemstack.m_41773_() > 0) {
				{
					Object _ench = Enchantments.f_44975_;
					// This is applied on an active tick when missing.
					if (!EnchantmentHelper.m_44831_(itemstack).containsKey(_ench))
						itemstack.m_41663_((Enchantment) _ench, (int) 1);
				}
				// The effect is 20 ticks at amplifier 0 and is re-added on every active tick, so
				// it stays on while active and runs out within a second after it stops.
				if (entity instanceof LivingEntity _entity)
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, (int) 20, 0, false, false));
				// Each remaining criterion of "block_effect:likeabird" is awarded; a finished or
				// unknown advancement is skipped.
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("block_effect:likeabird"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						if (!_ap.m_8193_()) {
							for (String _criterion : _ap.m_8219_())
								_player.m_8960_().m_135988_(_adv, _criterion);
						}
					}
				}
				{
					String _setval = "tickcount";
					// A missing "tickcount" reads as 0, so the first active tick stores 1.
					double _setvaldouble = ((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128459_("tickcount") + 1);
					CompoundTag _setvaltmpcompound = (itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_6426_();
					_setvaltmpcompound.m_128347_(_setval, _setvaldouble);
					itemstack.m_41751_(_setvaltmpcompound);
				}
				// The counter rises by 1 per tick from 0, so it hits exactly 900 after 45 seconds
				// at 20 ticks per second; the reset below starts the next cycle.
				if ((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128459_("tickcount") == 900) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("block.enchantment_table.use")), SoundSource.NEUTRAL, (float) 0.2,
									(float) 1.5);
						} else {
							_level.m_7785_(x, y, z, BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("block.enchantment_table.use")),
									SoundSource.NEUTRAL, (float) 0.2, (float) 1.5, false);
						}
					}
					{
						String _setval = "tickcount";
						double _setvaldouble = 0;
						CompoundTag _setvaltmpcompound = (itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_6426_();
						_setvaltmpcompound.m_128347_(_setval, _setvaldouble);
						itemstack.m_41751_(_setvaltmpcompound);
					}
					// The m_109113_ renderer call is made only on the client side, with the stack
					// passed to it.
					if (world.m_5776_()) {
						Minecraft.m_91087_().f_91063_.m_109113_(itemstack);
					}
				}
			} else {
				// The enchantment map is read, the entry removed and the map written back; if the
				// entry is absent, the same map is rewritten.
				Map<Enchantment, Integer> beEnchants = EnchantmentHelper.m_44831_(itemstack);
				beEnchants.remove(Enchantments.f_44975_);
				EnchantmentHelper.m_44865_(beEnchants, itemstack);
				{
					String _setval = "active";
					boolean _setvaltrue = (false);
					CompoundTag _setvaltmpcompound = (itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_6426_();
					_setvaltmpcompound.m_128379_(_setval, _setvaltrue);
					itemstack.m_41751_(_setvaltmpcompound);
				}
			}
		} else {
			// Runs on every tick while inactive, so an enchantment added during an active spell is
			// removed once "active" is false.
			Map<Enchantment, Integer> beEnchants = EnchantmentHelper.m_44831_(itemstack);
			beEnchants.remove(Enchantments.f_44975_);
			EnchantmentHelper.m_44865_(beEnchants, itemstack);
		}
	}
}
