/*
 * Runs on each inventory tick using the same "index", "active" and "tickcount" tag state machine;
 * a pending "index" resets the counter and applies m_41622_ once. While "active" holds and
 * m_41773_() is above 0, it grants block_effect:ultraspeed, keeps the level-1 f_44975_ enchantment
 * on the stack, renews a 20-tick f_19596_ effect at amplifier 1 and counts ticks. Every 2000th
 * active tick it plays the enchanting-table sound and resets the counter. Otherwise the
 * enchantment is removed, and "active" is cleared when m_41773_() is not above 0.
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
import net.minecraft.sounds.SoundEvent;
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

public class SpeedorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		{
			// Freshly activated: restart the tick counter and spend one point of durability
			if (((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("index"))) {
				{
					// This runs before the "active" check, so on the activation tick the counter
					// goes to 0 and then to 1 within the same call.
					CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_tag.m_128347_("tickcount", 0.0);
					itemstack.m_41751_(_tag);
				}
				{
					CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_tag.m_128379_("index", false);
					itemstack.m_41751_(_tag);
				}
				// The ServerLevel check also guards the LivingEntity cast.
				if (world instanceof ServerLevel _level) {
					itemstack.m_41622_(1, ((LivingEntity) entity), i -> {
					});
				}
			}
		}
		if (((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("active"))) {
			if ((itemstack.m_41773_()) > 0) {
				{
					if (entity instanceof ServerPlayer _player) {
						// This is checked again on every active tick; once m_8193_() is true, the
						// criteria loop is skipped.
						Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("block_effect:ultraspeed"));
						if (_adv != null) {
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, criteria);
							}
						}
					}
				}
				// The enchantment is added on an active tick when missing and removed again while
				// inactive, so the stack carries it only while active.
				if (!EnchantmentHelper.m_44831_(itemstack).containsKey(Enchantments.f_44975_))
					itemstack.m_41663_(Enchantments.f_44975_, 1);
				// The effect is at amplifier 1 for 20 ticks and is renewed each active tick, so it
				// does not lapse while the stack is active.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20, 1, false, false));
				{
					double _tagValue = (itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128459_("tickcount") + 1;
					CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_tag.m_128347_("tickcount", _tagValue);
					itemstack.m_41751_(_tag);
				}
				// For example, activation resets the counter to 0, tick 1 stores 1 and the 2000th
				// active tick matches; the counter then returns to 0, so the sound repeats every
				// 2000 active ticks.
				if (((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128459_("tickcount")) == 2000) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									(SoundEvent) BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("block.enchantment_table.use")), SoundSource.NEUTRAL, (float) 0.2, 1.5f);
						} else {
							_level.m_7785_(x, y, z, (SoundEvent) BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("block.enchantment_table.use")), SoundSource.NEUTRAL, (float) 0.2,
									1.5f, false);
						}
					}
					{
						CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
						_tag.m_128347_("tickcount", 0.0);
						itemstack.m_41751_(_tag);
					}
					// Unlike in SatorbepicItemInInventoryTickProcedure, this client-side m_109113_
					// call has no check on m_41773_().
					if (world.m_5776_())
						Minecraft.m_91087_().f_91063_.m_109113_(itemstack);
				}
			} else {
				{
					final Map<Enchantment, Integer> _beEnchants = EnchantmentHelper.m_44831_(itemstack);
					_beEnchants.remove(Enchantments.f_44975_);
					EnchantmentHelper.m_44865_(_beEnchants, itemstack);
				}
				{
					// Clearing "active" sends later ticks to the outer else branch.
					CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_tag.m_128379_("active", false);
					itemstack.m_41751_(_tag);
				}
			}
		} else {
			{
				// This runs on every inactive tick; when the enchantment is absent, the map is
				// written back unchanged.
				final Map<Enchantment, Integer> _beEnchants = EnchantmentHelper.m_44831_(itemstack);
				_beEnchants.remove(Enchantments.f_44975_);
				EnchantmentHelper.m_44865_(_beEnchants, itemstack);
			}
		}
	}
}
