/*
 * Drives the passive state of the epic orb from flags in its custom data. "index" and "active" are
 * set by the sneaking branch of BERorbepicRightclickedProcedure, and "tickcount" is kept here.
 * Each call first consumes a pending "index" flag. Then, while "active" is set and the stack
 * carries damage, the code binds the item with Curse of Binding, applies short buffs and advances
 * the counter. Once the stack is undamaged or inactive, the curse is stripped, so the cursed state
 * lasts only while both conditions hold.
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
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class BERorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// The "index" flag marks a fresh activation. Handling it here restarts the counter at zero
		// and clears the flag, so the reset and the one point of wear happen on a single call
		// only.
		if (NbtCompat.getBoolean((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "index", false)) {
			{
				String _key = "tickcount";
				double _setval = 0;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_key, _setval));
			}
			{
				String _key = "index";
				boolean _setval = false;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_key, _setval));
			}
			// Wear is requested only on the server and only for a living holder; the flag changes
			// above run on either side.
			if (world instanceof ServerLevel _level && entity instanceof LivingEntity _live)
				ItemStackCompat.hurtMainHand(itemstack, 1, _live);
		}
		if (NbtCompat.getBoolean((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "active", false)) {
			// Damage above zero is the condition for the cursed mode. A stack at full durability
			// falls to the else branch, which ends the active state.
			if (itemstack.getDamageValue() > 0) {
				if (entity instanceof ServerPlayer _player) {
					// The advancement is granted by awarding every remaining criterion, so it
					// completes in one call. A server without this id returns null and the grant
					// is skipped.
					AdvancementHolder _adv = _player.getServer().getAdvancements().get(ResourceLocation.parse("block_effect:hardened"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
						if (!_ap.isDone()) {
							for (var _c : _ap.getRemainingCriteria())
								_player.getAdvancements().award(_adv, _c);
						}
					}
				}
				// The curse is reapplied on every qualifying call, not only on activation.
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
				// Each effect lasts 20 ticks with the ambient and visible flags off. Because the
				// effects are reapplied on every active, damaged call, the buffs last only as long
				// as such calls keep coming. Amplifiers are zero-based, so 2 means level III.
				if ((entity instanceof LivingEntity _livingEntity0 && !_livingEntity0.level().isClientSide()))
					_livingEntity0.addEffect(new MobEffectInstance(BlockEffectModMobEffects.EXPANSION, 20, 2, false, false));
				if ((entity instanceof LivingEntity _livingEntity1 && !_livingEntity1.level().isClientSide()))
					_livingEntity1.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 20, 1, false, false));
				if ((entity instanceof LivingEntity _livingEntity2 && !_livingEntity2.level().isClientSide()))
					_livingEntity2.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 20, 1, false, false));
				if ((entity instanceof LivingEntity _livingEntity3 && !_livingEntity3.level().isClientSide()))
					_livingEntity3.addEffect(new MobEffectInstance(BlockEffectModMobEffects.HEAVY, 20, 1, false, false));
				{
					String _key = "tickcount";
					// The counter is read with a default of 0, so a stack without the key reaches
					// 1 on its first active call.
					double _setval = NbtCompat.getDouble((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "tickcount", 0) + 1;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_key, _setval));
				}
				// This is an exact equality test. Counting up from 0 by one per call, the chime
				// fires on the 3600th active, damaged call, and the counter then returns to 0 for
				// the next cycle.
				if (NbtCompat.getDouble((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "tickcount", 0) == 3600) {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							// The server passes null as the player, so every nearby client hears
							// the sound; the client branch plays it only locally.
							_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, (float) 0.2, (float) 1.5);
						} else {
							_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, (float) 0.2, (float) 1.5, false);
						}
					}
					{
						String _key = "tickcount";
						double _setval = 0;
						CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_key, _setval));
					}
					// The item-activation animation is a client render call, so it runs only when
					// the world is client-side.
					if (world.isClientSide()) {
						Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
					}
				}
			} else {
				// Once the stack is repaired to zero damage, Curse of Binding is stripped and
				// "active" is cleared, so later calls take the outer else path.
				EnchantmentHelper.updateEnchantments(itemstack, mutableEnchantments -> mutableEnchantments.removeIf((Holder<Enchantment> enchantment) -> enchantment.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
				{
					String _key = "active";
					boolean _setval = false;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_key, _setval));
				}
			}
		} else {
			// Inactive stacks lose the curse on every call, which is how switching off with a
			// sneaking click releases the item.
			EnchantmentHelper.updateEnchantments(itemstack, mutableEnchantments -> mutableEnchantments.removeIf((Holder<Enchantment> enchantment) -> enchantment.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
		}
	}
}
