/*
 * Runs on each inventory tick for a stack whose tag keys "index", "active" and "tickcount" drive a
 * small state machine; SatorbepicRightclickedProcedure sets "active" and "index". A pending
 * "index" flag is handled first and resets "tickcount" to 0. While "active" holds and m_41773_()
 * is above 0, the stack keeps the level-1 f_44975_ enchantment, the holder gets a 20-tick effect,
 * and every 100th tick adds a bonus to m_36324_. When m_41773_() is not above 0 the stack is
 * switched off, and on every inactive tick the enchantment is stripped.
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class SatorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		{
			// Freshly activated: restart the tick counter and spend one point of durability
			if (((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("index"))) {
				{
					// Each tag write builds on m_6426_ of the existing tag, or on a new
					// CompoundTag when the stack has none, and stores the result back with
					// m_41751_; the same read-modify-write pattern repeats for every key below.
					CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_tag.m_128347_("tickcount", 0.0);
					itemstack.m_41751_(_tag);
				}
				{
					CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_tag.m_128379_("index", false);
					itemstack.m_41751_(_tag);
				}
				// This runs only on a ServerLevel, and the entity is cast to LivingEntity here;
				// the callback passed to m_41622_ is empty.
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
						// Grants every remaining criterion of block_effect:robot on each active
						// tick for a ServerPlayer; a null lookup or m_8193_() already true skips
						// the loop.
						Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("block_effect:robot"));
						if (_adv != null) {
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, criteria);
							}
						}
					}
				}
				// The enchantment is added at level 1 only when the map from m_44831_ lacks it, so
				// repeated ticks do not stack it; the removal blocks below take it off again.
				if (!EnchantmentHelper.m_44831_(itemstack).containsKey(Enchantments.f_44975_))
					itemstack.m_41663_(Enchantments.f_44975_, 1);
				// A 20-tick effect at amplifier 0 is applied only when the entity's level reports
				// m_5776_() false; it is renewed on every active tick.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 20, 0, false, false));
				{
					// The counter is stored as a double in the tag; after the reset to 0 above,
					// the first active tick stores 1.
					double _tagValue = (itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128459_("tickcount") + 1;
					CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_tag.m_128347_("tickcount", _tagValue);
					itemstack.m_41751_(_tag);
				}
				// This fires when the counter is a multiple of 100, at active ticks 100, 200, 300
				// and so on after activation; each time, one m_36324_ value rises by 10 as a float
				// and another by 3 as an int.
				if ((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128459_("tickcount") % 100 == 0) {
					if (entity instanceof Player _player)
						_player.m_36324_().m_38717_((float) ((entity instanceof Player _plr ? _plr.m_36324_().m_38722_() : 0) + 10));
					if (entity instanceof Player _player)
						_player.m_36324_().m_38705_((int) ((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) + 3));
				}
			} else {
				// The counter is only incremented in the branch above, so this exact match with
				// 2000 needs the counter to stand at 2000 when m_41773_() stops being above 0.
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
					// The m_109113_ call on the Minecraft instance runs only where world.m_5776_()
					// is true, and only when m_41773_() equals 0.
					if ((itemstack.m_41773_()) == 0) {
						if (world.m_5776_())
							Minecraft.m_91087_().f_91063_.m_109113_(itemstack);
					}
				}
				{
					// This undoes the level-1 enchantment that is added while active, so
					// the stack does not keep it once switched off.
					final Map<Enchantment, Integer> _beEnchants = EnchantmentHelper.m_44831_(itemstack);
					_beEnchants.remove(Enchantments.f_44975_);
					EnchantmentHelper.m_44865_(_beEnchants, itemstack);
				}
				{
					// Clearing "active" sends later ticks to the outer else branch, which only
					// strips the enchantment.
					CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_tag.m_128379_("active", false);
					itemstack.m_41751_(_tag);
				}
			}
		} else {
			{
				// This runs on every inactive tick; removing an absent key leaves the map as it
				// was before it is written back.
				final Map<Enchantment, Integer> _beEnchants = EnchantmentHelper.m_44831_(itemstack);
				_beEnchants.remove(Enchantments.f_44975_);
				EnchantmentHelper.m_44865_(_beEnchants, itemstack);
			}
		}
	}
}
