/*
 * Keeps a timer in the orb stack's tag and switches the orb's bonuses on or off from two flags. A
 * true "index", set by the right-click procedure when it turns the orb on, resets "tickcount" to
 * 0, clears itself and charges 1 through m_41622_. While "active" is true and m_41773_() is above
 * zero, each call gives the holder two 20-tick effects, completes an advancement, adds the
 * f_44975_ enchantment and raises "tickcount" by one. At 1500 a sound plays and the count
 * restarts. When m_41773_() is not above zero, "active" is cleared, and the enchantment is removed
 * whenever "active" is false.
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

public class CPorbepicItemInInventoryTickProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// A stack without a tag reads as an empty CompoundTag, so "index" counts as false and this
		// block is skipped.
		if ((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("index")) {
			String _tagName = "tickcount";
			double _tagValue = 0;
			// Each write copies the current tag with m_6426_, changes one key and stores the copy
			// back, so the next write starts from the updated tag and the "tickcount" reset
			// survives the "index" write.
			CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
			_nbtTag.m_128347_(_tagName, _tagValue);
			itemstack.m_41751_(_nbtTag);
			String _tagName_1 = "index";
			boolean _tagValue_1 = false;
			CompoundTag _nbtTag_1 = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
			_nbtTag_1.m_128379_(_tagName_1, _tagValue_1);
			itemstack.m_41751_(_nbtTag_1);
			// Runs once per activation, because "index" is already false by now; the unchecked
			// cast requires a living entity.
			if (world instanceof ServerLevel _level)
				itemstack.m_41622_(1, (LivingEntity) entity, e -> {
				});
		}
		if (((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("active")) == true) {
			// When m_41773_() is not above zero, the else branch switches the orb off, so it only
			// stays on while m_41773_() is above zero.
			if (itemstack.m_41773_() > 0) {
				if (entity instanceof ServerPlayer _player) {
					// Awards every criterion still open; nothing happens if the advancement is not
					// found or is already done.
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("block_effect:aquaticproficiency"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						if (!_ap.m_8193_()) {
							for (String criteria : _ap.m_8219_())
								_player.m_8960_().m_135988_(_adv, criteria);
						}
					}
				}
				// The enchantment is added while active when missing and removed in both else
				// branches below, so it only stays while the orb is on.
				if (!EnchantmentHelper.m_44831_(itemstack).containsKey(Enchantments.f_44975_))
					itemstack.m_41663_(Enchantments.f_44975_, 1);
				// The 20-tick effects are renewed on each call, so they last only while the orb
				// stays on.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19592_, 20, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 20, 0, false, false));
				String _tagName = "tickcount";
				// Example: from 1499 this write gives 1500, which the test below matches. The
				// exact == test works because the count starts at 0 and moves in steps of 1.
				double _tagValue = ((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128459_("tickcount")) + 1;
				CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
				_nbtTag.m_128347_(_tagName, _tagValue);
				itemstack.m_41751_(_nbtTag);
				if (((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128459_("tickcount")) == 1500) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("block.enchantment_table.use")), SoundSource.NEUTRAL, 0.2f, 1.5f);
						} else {
							_level.m_7785_(x, y, z, BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("block.enchantment_table.use")), SoundSource.NEUTRAL,
									0.2f, 1.5f, false);
						}
					}
					String _tagName_1 = "tickcount";
					double _tagValue_1 = 0;
					CompoundTag _nbtTag_1 = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_nbtTag_1.m_128347_(_tagName_1, _tagValue_1);
					itemstack.m_41751_(_nbtTag_1);
					// m_109113_ is called with the stack only when world.m_5776_() is true.
					if (world.m_5776_())
						Minecraft.m_91087_().f_91063_.m_109113_(itemstack);
				}
			} else {
				{
					// The enchantment map is read, f_44975_ is taken out, and the map is written
					// back; if the enchantment is absent, remove changes nothing.
					Map<Enchantment, Integer> _enchants = EnchantmentHelper.m_44831_(itemstack);
					_enchants.remove(Enchantments.f_44975_);
					EnchantmentHelper.m_44865_(_enchants, itemstack);
				}
				// With "active" false, later calls skip straight to the outer else branch.
				String _tagName = "active";
				boolean _tagValue = false;
				CompoundTag _nbtTag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
				_nbtTag.m_128379_(_tagName, _tagValue);
				itemstack.m_41751_(_nbtTag);
			}
		} else {
			{
				// Runs on every call while "active" is false, so the enchantment cannot remain on
				// an inactive orb.
				Map<Enchantment, Integer> _enchants = EnchantmentHelper.m_44831_(itemstack);
				_enchants.remove(Enchantments.f_44975_);
				EnchantmentHelper.m_44865_(_enchants, itemstack);
			}
		}
	}
}
