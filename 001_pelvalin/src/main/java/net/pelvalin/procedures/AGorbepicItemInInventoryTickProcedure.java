/*
 * Runs every inventory tick for this item and is driven by flags kept in the stack's custom data.
 * A set "index" flag resets the "tickcount" counter, clears itself and costs one durability point
 * on the server. While "active" is set and the stack is damaged, the holder keeps a short
 * antigravity effect, the item is bound with the curse of binding, and every 1200 counted ticks a
 * sound and an item-activation animation fire. When "active" is off, or the stack's damage is back
 * to 0, the binding curse is stripped and the active state ends.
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

public class AGorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// "index" acts as a one-shot request: a missing custom data block or key reads as false,
		// and clearing the flag right away means the reset and the durability cost happen once per
		// time it is set.
		if (NbtCompat.getBoolean(((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "index", false)) {
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack,
					tag -> tag.putDouble("tickcount", 0));
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack,
					tag -> tag.putBoolean("index", false));
			// The durability cost is only taken in a server level and only when the holder is a
			// living entity.
			if (world instanceof ServerLevel serverLevel && entity instanceof LivingEntity living) {
				ItemStackCompat.hurtMainHand(itemstack, 1, living);
			}
		}
		if (NbtCompat.getBoolean(((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "active", false)) {
			// The effects need damage on the stack; once damage reaches 0 the else branch below
			// ends the active state.
			if (itemstack.getDamageValue() > 0) {
				if (entity instanceof ServerPlayer player) {
					// Every remaining criterion is awarded, so the advancement completes at once;
					// nothing happens if the advancement id is not loaded or it is already done.
					AdvancementHolder _adv = player.getServer().getAdvancements()
							.get(ResourceLocation.parse("block_effect:enderinhabitant"));
					if (_adv != null) {
						AdvancementProgress _ap = player.getAdvancements().getOrStartProgress(_adv);
						if (!_ap.isDone()) {
							for (String criteria : _ap.getRemainingCriteria())
								player.getAdvancements().award(_adv, criteria);
						}
					}
				}
				// The curse is applied at level 1 on every active tick.
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
				if (entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide())
					livingEntity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.ANTIGRAVITY, 20, 1, false, false));
				// The counter is read and then written back plus one; a missing value reads as 0,
				// so the first active tick stores 1.
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack,
						tag -> tag.putDouble("tickcount", NbtCompat.getDouble(((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "tickcount", 0) + 1));
				// Exact equality works because the counter is set back to 0 right after the match,
				// so it cycles 1..1200 and fires once per 1200 active ticks (one minute at 20
				// ticks per second).
				if (NbtCompat.getDouble(((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "tickcount", 0) == 1200) {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							// The server broadcasts with a null player so everyone nearby hears
							// it; on the client the sound plays only locally.
							_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, 0.2F, 1.5F);
						} else {
							_level.playLocalSound(x, y, z, (RegistryCompat.soundEvent("block.enchantment_table.use")), SoundSource.NEUTRAL, 0.2F, 1.5F, false);
						}
					}
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack,
							tag -> tag.putDouble("tickcount", 0));
					// The renderer exists only on the client, so this guard keeps the server from
					// touching Minecraft.getInstance().
					if (world.isClientSide()) {
						Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
					}
				}
			} else {
				// Damage is back to 0 here, so the curse is removed and "active" is cleared; from
				// the next tick on, the outer else branch handles the stack.
				EnchantmentHelper.updateEnchantments(itemstack, mutableEnchantments -> mutableEnchantments
						.removeIf(enchantment -> enchantment.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack,
						tag -> tag.putBoolean("active", false));
			}
		} else {
			// Inactive stacks have the binding curse removed on every tick, so a curse left over
			// from an active phase does not stay.
			EnchantmentHelper.updateEnchantments(itemstack, mutableEnchantments -> mutableEnchantments
					.removeIf(enchantment -> enchantment.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
		}
	}

}
