/*
 * Runs each tick while the orb is in an inventory and drives its passive mode through three
 * entries in the stack's tag: index, active and tickcount. The right-click procedure sets active
 * and index together. Here a set index resets the counter and charges one durability point. Each
 * active tick then adds an enchantment, refreshes a short effect and advances the counter,
 * charging another point every 2000 ticks. When active is false, or the stack shows zero damage,
 * the enchantment is removed, so the enchantment follows the mode.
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

public class JumpboostorbepicItemInInventoryTickProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;

		// Freshly activated: reset the tick counter and charge one use
		if ((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("index")) {
			{
				// A missing tag reads as an empty one, so index is false and tickcount is 0. Each
				// write copies the tag, changes one key and sets the copy back; tickcount is
				// stored as a double.
				CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
				_tag.m_128347_("tickcount", 0.0);
				itemstack.m_41751_(_tag);
			}
			{
				CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
				// Clearing index means this branch runs only once per activation.
				_tag.m_128379_("index", false);
				itemstack.m_41751_(_tag);
			}
			// Durability is charged only in a ServerLevel.
			if (world instanceof ServerLevel _level)
				itemstack.m_41622_(1, (LivingEntity) entity, _stkprov -> {
				});
		}
		if ((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128471_("active")) {
			// A damage value of 0 ends the mode in the else branch below instead of running the
			// active logic.
			if (itemstack.m_41773_() > 0) {
				{
					if (entity instanceof ServerPlayer _player) {
						// Awarded for a server player on active ticks until it is complete; after
						// that the isDone check skips the loop.
						Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("block_effect:likearabit"));
						if (_adv != null) {
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String s : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, s);
							}
						}
					}
				}
				// Applied while active if not already present. Both inactive paths remove it again.
				if (!EnchantmentHelper.m_44831_(itemstack).containsKey(Enchantments.f_44975_))
					itemstack.m_41663_(Enchantments.f_44975_, 1);
				// A 20-tick effect at amplifier 1 (level II) is renewed every active tick, so it
				// fades about one second after the mode stops.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 20, 1, (false), (false)));
				{
					CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					// Counts active ticks from 0. Example: after activation it reads 1, 2 and so
					// on, and it equals exactly 2000 on the 2000th active tick, about 100 seconds.
					_tag.m_128347_("tickcount",
							(itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128459_("tickcount") + 1);
					itemstack.m_41751_(_tag);
				}
				// Every 2000 ticks while active, consume one more use
				if ((itemstack.m_41782_() ? itemstack.m_41783_() : new CompoundTag()).m_128459_("tickcount") == 2000) {
					// The same server-only durability charge as at activation.
					if (world instanceof ServerLevel _level)
						itemstack.m_41622_(1, (LivingEntity) entity, _stkprov -> {
						});
					{
						Level _level = world instanceof Level _lvl ? _lvl : null;
						if (_level != null) {
							if (!_level.m_5776_()) {
								// A quiet sound at volume 0.2 and pitch 1.5 marks each charge.
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										(SoundEvent) (BuiltInRegistries.f_256894_
												.m_7745_(new ResourceLocation(("block.enchantment_table.use")))),
										SoundSource.NEUTRAL, (float) 0.2, (float) 1.5);
							} else {
								_level.m_7785_(x, y, z,
										(SoundEvent) (BuiltInRegistries.f_256894_
												.m_7745_(new ResourceLocation(("block.enchantment_table.use")))),
										SoundSource.NEUTRAL, (float) 0.2, (float) 1.5, false);
							}
						}
					}
					{
						CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
						// Resetting to 0 starts the next 2000-tick cycle.
						_tag.m_128347_("tickcount", 0.0);
						itemstack.m_41751_(_tag);
					}
					// On the client, shows the item-activation animation for this stack.
					if (world.m_5776_())
						Minecraft.m_91087_().f_91063_.m_109113_(itemstack);
				}
			} else {
				{
					// At zero damage, removes the enchantment and clears active, so later ticks
					// take the outer else branch.
					Map<Enchantment, Integer> _enchantments = EnchantmentHelper.m_44831_(itemstack);
					_enchantments.remove(Enchantments.f_44975_);
					EnchantmentHelper.m_44865_(_enchantments, itemstack);
				}
				{
					CompoundTag _tag = itemstack.m_41782_() ? itemstack.m_41783_().m_6426_() : new CompoundTag();
					_tag.m_128379_("active", false);
					itemstack.m_41751_(_tag);
				}
			}
		} else {
			{
				// Inactive stacks have the enchantment removed every tick; removing a key that is
				// absent leaves the map unchanged.
				Map<Enchantment, Integer> _enchantments = EnchantmentHelper.m_44831_(itemstack);
				_enchantments.remove(Enchantments.f_44975_);
				EnchantmentHelper.m_44865_(_enchantments, itemstack);
			}
		}
	}
}
