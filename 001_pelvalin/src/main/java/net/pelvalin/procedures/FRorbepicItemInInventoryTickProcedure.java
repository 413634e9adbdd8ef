/*
 * Runs on each inventory tick for the orb stack and drives its behavior from flags in the stack's
 * tag. A true index flag resets tickcount, clears itself and costs one damage point on a server
 * level, so it is handled once per time it is set. While active and m_41773_() is above zero, a
 * server player gets every missing criterion of the ultraspeed advancement. In that state the
 * stack also gets level 1 of one enchantment, the holder gets a 20-tick effect, and tickcount
 * counts up to 2000, where a sound plays and the count restarts. Active with m_41773_() at zero,
 * or not active, strips that enchantment, and the active case also clears active.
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

public class FRorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// A stack with no tag is read through an empty compound, so a missing flag counts as not
		// set. Each write below builds a tag from the current one and sets it back.
		if (((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("index"))) {
			{
				String _setval = "tickcount";
				double _value = 0;
				{
					CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_tag.m_128347_(_setval, _value);
					itemstack.m_41751_(_tag);
				}
			}
			{
				String _setval = "index";
				boolean _value = false;
				{
					CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_tag.m_128379_(_setval, _value);
					itemstack.m_41751_(_tag);
				}
			}
			if (world instanceof ServerLevel _level)
				itemstack.m_41622_(1, (LivingEntity) entity, _stkprov -> {
				});
		}
		if (((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("active"))) {
			if (itemstack.m_41773_() > 0) {
				if (entity instanceof ServerPlayer _player) {
					// A null lookup skips granting, and a completed advancement is left alone.
					Advancement advancement = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("block_effect:ultraspeed"));
					if (advancement != null) {
						AdvancementProgress ap = _player.m_8960_().m_135996_(advancement);
						if (!ap.m_8193_()) {
							for (String criteria : ap.m_8219_())
								_player.m_8960_().m_135988_(advancement, criteria);
						}
					}
				}
				// The enchantment is added only when its level is 0, so it is not reapplied each
				// tick.
				if (EnchantmentHelper.m_44843_(Enchantments.f_44975_, itemstack) == 0)
					itemstack.m_41663_(Enchantments.f_44975_, 1);
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 20, 0, false, false));
				{
					String _setval = "tickcount";
					double _value = ((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128459_("tickcount")) + 1;
					{
						CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
						_tag.m_128347_(_setval, _value);
						itemstack.m_41751_(_tag);
					}
				}
				// tickcount is stored as a double and only grows by 1 from 0, so the exact test
				// for 2000 is met on the 2000th active tick that passes the damage check.
				if (((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128459_("tickcount")) == 2000) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_())
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("block.enchantment_table.use")), SoundSource.NEUTRAL, (float) 0.2, (float) 1.5);
						else
							_level.m_7785_(x, y, z, BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("block.enchantment_table.use")), SoundSource.NEUTRAL, (float) 0.2, (float) 1.5, false);
					}
					{
						String _setval = "tickcount";
						double _value = 0;
						{
							CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
							_tag.m_128347_(_setval, _value);
							itemstack.m_41751_(_tag);
						}
					}
					// The Minecraft client class is reached only inside this check, so it is
					// called only when world.m_5776_() is true.
					if (world.m_5776_())
						Minecraft.m_91087_().f_91063_.m_109113_(itemstack);
				}
			} else {
				// The enchantments are read into a map, that one entry is dropped and the rest are
				// written back, so any other enchantments stay in place.
				Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(itemstack);
				enchantments.remove(Enchantments.f_44975_);
				EnchantmentHelper.m_44865_(enchantments, itemstack);
				{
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
			// Runs on every inactive tick, so the enchantment cannot stay on an orb that is not
			// active.
			Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(itemstack);
			enchantments.remove(Enchantments.f_44975_);
			EnchantmentHelper.m_44865_(enchantments, itemstack);
		}
	}
}
