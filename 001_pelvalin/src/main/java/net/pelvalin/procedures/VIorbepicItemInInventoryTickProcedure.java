/*
 * Runs each inventory tick for the item and drives it through three custom-data keys: a one-shot
 * "index" flag, an "active" flag and a "tickcount" counter. Consuming "index" zeroes the counter
 * and damages the item. While active and damaged, the item applies a binding curse and keeps
 * regeneration and resistance running. Every 50 counted ticks it also feeds a player. Once the
 * item is undamaged, or whenever it is inactive, the curse is removed, and in the undamaged case
 * "active" is cleared too.
 */
package net.pelvalin.procedures;

import net.pelvalin.util.ItemStackCompat;
import net.pelvalin.util.NbtCompat;
import net.pelvalin.util.RegistryCompat;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class VIorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// "index" is consumed on the first tick it is seen: the counter restarts and the flag is
		// cleared before anything else runs.
		if (NbtCompat.getBoolean((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "index", false)) {
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", 0));
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("index", false));
			// Damage is applied only on the server level.
			if (world instanceof ServerLevel _level && entity instanceof LivingEntity _entity)
				ItemStackCompat.hurtMainHand(itemstack, (int) (1), _entity);
		}
		if (NbtCompat.getBoolean((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "active", false)) {
			// The boosts run only while the item has any damage.
			if (itemstack.getDamageValue() > 0) {
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
				// The 20-tick effects are renewed on every tick, so they last continuously while
				// the item stays active; amplifier 1 means Regeneration II.
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 20, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 20, 0, false, false));
				// The lambda reads the current count from the stack and writes it back plus one.
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack,
						tag -> tag.putDouble("tickcount", (NbtCompat.getDouble((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "tickcount", 0) + 1)));
				// The increment comes first, so the first boost lands at count 50 and then at
				// every multiple, 100, 150 and so on.
				if (NbtCompat.getDouble((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "tickcount", 0) % (50) == 0) {
					if (entity instanceof Player _player) {
						_player.getFoodData()
								.setSaturation((float) ((entity instanceof Player _plrSatHas ? _plrSatHas.getFoodData().getSaturationLevel() : 0) + (2)));
					}
					if (entity instanceof Player _player) {
						// Each boost adds 2 saturation and 1 food point to the current values.
						_player.getFoodData().setFoodLevel((int) ((entity instanceof Player _plr ? _plr.getFoodData().getFoodLevel() : 0) + (1)));
					}
				}
			} else {
				// This branch does not increment the counter, and "active" is cleared at the end
				// of the same tick, so the sound plays only if the counter is exactly 1200 when
				// the item first becomes undamaged.
				if (NbtCompat.getDouble((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "tickcount", 0) == 1200) {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, 0.2f, 1.5f);
						} else {
							_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, 0.2f, 1.5f, false);
						}
					}
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", 0));
					if (itemstack.getDamageValue() == 0) {
						if (world.isClientSide())
							Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
					}
				}
				// The curse is removed before "active" is cleared.
				EnchantmentHelper.updateEnchantments(itemstack, mutable -> mutable.removeIf(e -> e
						.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("active", false));
			}
		} else {
			// An inactive item drops the curse on every tick.
			EnchantmentHelper.updateEnchantments(itemstack, mutable -> mutable.removeIf(e -> e
					.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
		}
	}
}
