/*
 * Drives a stack's per-tick behaviour from the custom-data keys "index", "active" and "tickcount",
 * following the same scheme as the FZorbepic procedure with a different reward. A set "index" is
 * consumed once: it zeroes the counter, clears itself and, on the server, costs one point of
 * durability. While "active" is set and the stack has damage, the holder is granted the
 * block_effect:smalltoy advancement and the stack is cursed with binding. A SMALLERHEALTHBOOST
 * effect is kept up and a chime repeats every 10800 ticks. Otherwise the curse is removed.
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

public class HBorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Custom data is re-read after every update, because copyTag returns a copy rather than
		// the live tag.
		if (NbtCompat.getBoolean(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), "index", false)) {
			{
				String _tagName = "tickcount";
				double _tagValue = 0;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
			}
			{
				String _tagName = "index";
				boolean _tagValue = false;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tagName, _tagValue));
			}
			if (world instanceof ServerLevel _level && entity instanceof LivingEntity _live) {
				ItemStackCompat.hurtMainHand(itemstack, 1, _live);
			}
		}
		if (NbtCompat.getBoolean(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), "active", false)) {
			if (itemstack.getDamageValue() > 0) {
				// Awarding each remaining criterion completes the advancement. The isDone check
				// skips this on later ticks, and a missing advancement id is ignored.
				if (entity instanceof ServerPlayer _player) {
					AdvancementHolder _adv = _player.getServer().getAdvancements().get(ResourceLocation.parse("block_effect:smalltoy"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
						if (!_ap.isDone()) {
							for (String criteria : _ap.getRemainingCriteria())
								_player.getAdvancements().award(_adv, criteria);
						}
					}
				}
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
				// The 20-tick effect at amplifier 1 is renewed on every tick this branch runs. It
				// lasts while the stack stays active and damaged, and ends about a second
				// afterwards.
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.SMALLERHEALTHBOOST, 20, 1, false, false));
				{
					String _tagName = "tickcount";
					double _tagValue = (NbtCompat.getDouble(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), "tickcount", 0.0) + 1);
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
				}
				// Counting up from 0 by 1, the counter equals 10800 after 10800 ticks (nine
				// minutes at 20 ticks per second), then restarts.
				if (NbtCompat.getDouble(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), "tickcount", 0.0) == 10800) {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z),
									RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, (float) 0.2,
									(float) 1.5);
						} else {
							_level.playLocalSound(x, y, z,
									RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, (float) 0.2,
									(float) 1.5, false);
						}
					}
					{
						String _tagName = "tickcount";
						double _tagValue = 0;
						CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
					}
					// displayItemActivation belongs to the client renderer, so it is called only
					// on the client.
					if (world.isClientSide()) {
						Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
					}
				}
			} else {
				// Once the stack is undamaged, the curse is removed and "active" cleared, so the
				// next tick takes the outer else path.
				EnchantmentHelper.updateEnchantments(itemstack, mutableEnchantments -> mutableEnchantments
						.removeIf(enchantment -> enchantment.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
				{
					String _tagName = "active";
					boolean _tagValue = false;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tagName, _tagValue));
				}
			}
		} else {
			EnchantmentHelper.updateEnchantments(itemstack, mutableEnchantments -> mutableEnchantments
					.removeIf(enchantment -> enchantment.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
		}
	}
}
