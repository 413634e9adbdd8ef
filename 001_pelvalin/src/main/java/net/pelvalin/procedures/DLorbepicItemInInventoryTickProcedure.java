/*
 * Drives the item's timed "active" phase from flags in its custom data. A set "index" flag resets
 * "tickcount" to 0, clears itself and damages the stack by 1 on the server. While "active" is set
 * and the item is damaged, each tick does several things. A server player is granted every
 * remaining criterion of the "block_effect:ultraspeed" advancement. The stack gets Curse of
 * Binding. A short, particle-free DUELIST effect is renewed on the server. "tickcount" rises by
 * one. Once the damage is back to 0, the curse is removed and "active" is cleared. When "active"
 * is unset, the curse is only removed.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.util.ItemStackCompat;
import net.pelvalin.util.NbtCompat;
import net.pelvalin.util.RegistryCompat;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class DLorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// "index" acts as a one-shot trigger because it is cleared in the same step that resets
		// the counter.
		if (NbtCompat.getBoolean(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), "index", false)) {
			String _tagName = "tickcount";
			double _tagValue = (double) 0;
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
			String _tagName1 = "index";
			boolean _tagValue1 = false;
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tagName1, _tagValue1));
			if (world instanceof ServerLevel _level)
				if (entity instanceof LivingEntity _living)
					ItemStackCompat.hurtMainHand(itemstack, 1, _living);
		}
		if (NbtCompat.getBoolean(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), "active", false)) {
			// Damage above 0 keeps the active phase running, so repair back to 0 is what ends it.
			if (itemstack.getDamageValue() > (int) 0) {
				if (entity instanceof ServerPlayer _player) {
					AdvancementHolder _adv = _player.getServer().getAdvancements().get(ResourceLocation.parse("block_effect:ultraspeed"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
						if (!_ap.isDone()) {
							for (String criteria : _ap.getRemainingCriteria())
								_player.getAdvancements().award(_adv, criteria);
						}
					}
				}
				// Enchanting every tick keeps Curse of Binding on the stack for the whole active
				// phase.
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.DUELIST, 20, 0, false, false));
				String _tagName = "tickcount";
				// The counter goes up by exactly 1 per tick from 0.
				double _tagValue = NbtCompat.getDouble(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), "tickcount", 0) + (double) 1;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
				// Exact equality works because the count moves in steps of 1. At 20 ticks per
				// second, 3600 ticks is one pulse every 180 seconds, after which the counter
				// restarts at 0.
				if (NbtCompat.getDouble(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), "tickcount", 0) == (double) 3600) {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							// A null player means the sound goes to everyone nearby, including the
							// holder.
							_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, (float) 0.2, 1.5f);
						} else {
							_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, (float) 0.2, 1.5f, false);
						}
					}
					String _tagName1 = "tickcount";
					double _tagValue1 = (double) 0;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName1, _tagValue1));
					// The client-only renderer call sits behind the side check so the server never
					// touches it.
					if (world.isClientSide())
						Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
				}
			} else {
				// Removes every entry that matches the Curse of Binding holder from the stack's
				// enchantments.
				EnchantmentHelper.updateEnchantments(itemstack, mutableEnchantments -> mutableEnchantments.removeIf(enchantment -> enchantment.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
				String _tagName = "active";
				boolean _tagValue = false;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tagName, _tagValue));
			}
		} else {
			EnchantmentHelper.updateEnchantments(itemstack, mutableEnchantments -> mutableEnchantments.removeIf(enchantment -> enchantment.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
		}
	}
}
