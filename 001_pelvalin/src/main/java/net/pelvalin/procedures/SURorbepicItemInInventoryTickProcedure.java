/*
 * Runs on each inventory tick for one item stack and keeps all of its state in the stack's custom
 * data. A pending "index" flag resets the tick counter and costs one point of durability. While
 * "active" is set and the stack is damaged, the holder keeps the SURGE effect and the stack
 * carries Curse of Binding. In that state "tickcount" also cycles from 0 to 1500, with a sound and
 * an activation animation each time it wraps. An undamaged or inactive stack has the curse
 * stripped, and an undamaged one also has "active" cleared.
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

public class SURorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// The flag is cleared in the same pass, so the reset and the single point of damage happen
		// once each time it is set.
		if (NbtCompat.getBoolean(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(),
				"index", false)) {
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", 0.0));
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("index", false));
			if (world instanceof ServerLevel _level && entity instanceof LivingEntity _entity)
				ItemStackCompat.hurtMainHand(itemstack, (int) 1, _entity);
		}
		if (NbtCompat.getBoolean(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(),
				"active", false)) {
			// Damage above zero is what keeps the effect running; at full durability the else
			// branch ends the active state.
			if (itemstack.getDamageValue() > 0) {
				if (entity instanceof ServerPlayer _player) {
					// Awards every missing criterion, which completes the advancement; nothing
					// happens if it is unknown or already done.
					AdvancementHolder _adv = _player.getServer().getAdvancements()
							.get(ResourceLocation.parse("block_effect:tryharder"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
						if (!_ap.isDone()) {
							for (String criteria : _ap.getRemainingCriteria())
								_player.getAdvancements().award(_adv, criteria);
						}
					}
				}
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
						.getOrThrow(Enchantments.BINDING_CURSE), (int) 1);
				if (entity instanceof LivingEntity _entity) {
					// Each call renews a 20-tick effect at amplifier 2, so it lapses about a
					// second after these conditions stop holding.
					if (!_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.SURGE, 20, 2, false, false));
				}
				// Counts active ticks; a missing value reads as 0.0, so the first tick stores 1.0.
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount",
						NbtCompat.getDouble(
								itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(),
								"tickcount", 0.0) + 1));
				// Exact equality works because this code only sets the counter to 0 or adds 1; it
				// fires once every 1500 ticks and then starts over from 0.
				if (NbtCompat.getDouble(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(),
						"tickcount", 0.0) == 1500) {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(
									null, BlockPos.containing(x, y, z), RegistryCompat
											.soundEvent("block.enchantment_table.use"),
									SoundSource.NEUTRAL, (float) 0.2, (float) 1.5);
						} else {
							_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("block.enchantment_table.use"),
									SoundSource.NEUTRAL, (float) 0.2, (float) 1.5, false);
						}
					}
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", 0.0));
					if (world.isClientSide())
						Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
				}
			} else {
				EnchantmentHelper.updateEnchantments(itemstack, mutable -> mutable
						.removeIf(e -> e.is(
								world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
										.getOrThrow(Enchantments.BINDING_CURSE))));
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("active", false));
			}
		} else {
			// With "active" unset, the curse is removed on every call, so an inactive stack loses
			// it on its next tick.
			EnchantmentHelper.updateEnchantments(itemstack, mutable -> mutable
					.removeIf(e -> e.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
							.getOrThrow(Enchantments.BINDING_CURSE))));
		}
	}
}
