/*
 * Runs the same tag-driven cycle as LevorbepicItemInInventoryTickProcedure with its own numbers. A
 * set "index" zeroes "tickcount" and clears itself. While "active" is set and m_41773_() is above
 * zero, each call feeds the "block_effect:nightbird" advancement, adds the f_44975_ enchantment if
 * missing, applies a 201-tick effect and counts calls to 3000, where a sound plays and the count
 * restarts. Otherwise the enchantment is stripped, and an active stack whose m_41773_() is zero or
 * below is also switched off.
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

public class NVorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Freshly switched on: reset the counter and use up one point of durability
		if ((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("index")) {
			{
				// Same steps as every tag write here: the existing tag when m_41782_() is true,
				// else a new CompoundTag, one key put, then m_41751_.
				String _tagName = "tickcount";
				double _tagValue = 0;
				CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
				_nbtTag.m_128347_(_tagName, _tagValue);
				itemstack.m_41751_(_nbtTag);
			}
			{
				String _tagName = "index";
				boolean _tagValue = false;
				CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
				_nbtTag.m_128379_(_tagName, _tagValue);
				itemstack.m_41751_(_nbtTag);
			}
			// Only the call that finds "index" set gets here; on a ServerLevel m_41622_ receives 1
			// with an empty callback.
			if (world instanceof ServerLevel _level)
				itemstack.m_41622_(1, (LivingEntity) entity, e -> {
				});
		}
		if ((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("active")) {
			if (itemstack.m_41773_() > 0) {
				// A null lookup skips this; otherwise each criterion from m_8219_() goes to
				// m_135988_ while m_8193_() is false.
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("block_effect:nightbird"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						if (!_ap.m_8193_()) {
							for (String _criteria : _ap.m_8219_())
								_player.m_8960_().m_135988_(_adv, _criteria);
						}
					}
				}
				// This is added once while active if it is missing. Both else branches below remove it again.
				if (!EnchantmentHelper.m_44831_(itemstack).containsKey(Enchantments.f_44975_))
					itemstack.m_41663_(Enchantments.f_44975_, 1);
				// Effect f_19611_ at 201 ticks and amplifier 0 is re-applied on each active call,
				// but only when the entity's level reports m_5776_() false.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 201, 0, false, false));
				{
					String _tagName = "tickcount";
					double _tagValue = ((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128459_("tickcount")) + 1;
					CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_nbtTag.m_128347_(_tagName, _tagValue);
					itemstack.m_41751_(_nbtTag);
				}
				// From a reset the 3000th active call reads exactly 3000, plays the sound at
				// volume 0.2 and pitch 1.5 and zeroes the count, so this cycle is 3000 calls
				// against 160 in the Levorbepic tick procedure.
				if (((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128459_("tickcount")) == 3000) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("block.enchantment_table.use")), SoundSource.NEUTRAL, 0.2f,
									1.5f);
						} else {
							_level.m_7785_(x, y, z, BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("block.enchantment_table.use")), SoundSource.NEUTRAL, 0.2f, 1.5f, false);
						}
					}
					{
						String _tagName = "tickcount";
						double _tagValue = 0;
						CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
						_nbtTag.m_128347_(_tagName, _tagValue);
						itemstack.m_41751_(_nbtTag);
					}
					// Only when world.m_5776_() is true is the stack passed to m_109113_ on the
					// Minecraft instance.
					if (world.m_5776_()) {
						Minecraft.m_91087_().f_91063_.m_109113_(itemstack);
					}
				}
			} else {
				{
					Map<Enchantment, Integer> _enchantments = EnchantmentHelper.m_44831_(itemstack);
					_enchantments.remove(Enchantments.f_44975_);
					EnchantmentHelper.m_44865_(_enchantments, itemstack);
				}
				{
					// Clearing "active" here sends later calls to the final else, which strips the
					// enchantment on each of them.
					String _tagName = "active";
					boolean _tagValue = false;
					CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_nbtTag.m_128379_(_tagName, _tagValue);
					itemstack.m_41751_(_nbtTag);
				}
			}
		} else {
			{
				Map<Enchantment, Integer> _enchantments = EnchantmentHelper.m_44831_(itemstack);
				_enchantments.remove(Enchantments.f_44975_);
				EnchantmentHelper.m_44865_(_enchantments, itemstack);
			}
		}
	}
}
