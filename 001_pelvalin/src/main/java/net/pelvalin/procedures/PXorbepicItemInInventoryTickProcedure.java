/*
 * Runs on each inventory tick for the stack and drives a toggleable mode kept in the stack's
 * custom data. A one-shot "index" flag, set by PXorbepicRightclickedProcedure, resets the
 * "tickcount" counter, clears itself and costs one durability point on the server. While "active"
 * is true and the stack is damaged, the procedure keeps Curse of Binding on the stack, refreshes
 * five one-second effects and counts ticks, chiming and restarting the count every 3600 ticks.
 * Otherwise the curse is stripped, and a fully repaired stack also has "active" switched off.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.util.ItemStackCompat;
import net.pelvalin.util.NbtCompat;
import net.pelvalin.util.RegistryCompat;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class PXorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Flags are read from a copy of the tag and default to false when absent, so writes must
		// go through CustomData.update; changing the copied tag would not touch the stack.
		if (NbtCompat.getBoolean(((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(),
				"index", false)) {{ final String _tagName = "tickcount"; final double _tagValue = 0; CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue)); }
			{ final String _tagName = "index"; final boolean _tagValue = false; CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tagName, _tagValue)); }
			if (world instanceof ServerLevel _serverLevel && entity instanceof LivingEntity _setters)
				ItemStackCompat.hurtMainHand(itemstack,1,_setters);
		}
		if (NbtCompat.getBoolean(((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "active", false)) {
			// Any damage keeps the mode running; once damage reaches 0 the else branch ends it.
			if (itemstack.getDamageValue() > 0) {
				// Curse of Binding at level 1 is reapplied on every active, damaged tick.
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
						.getOrThrow(Enchantments.BINDING_CURSE), (int) 1);
				// Each effect lasts only 20 ticks, so it is refreshed every tick and lapses about
				// a second after the mode stops; amplifiers are 7, 0, 5, 0 and 0, with the ambient
				// and particle flags off.
				if (entity instanceof LivingEntity _livEnt && !_livEnt.level().isClientSide())
					_livEnt.addEffect(new MobEffectInstance(BlockEffectModMobEffects.MINIATURIZATION, 20, 7, false, false));
				if (entity instanceof LivingEntity _livEnt && !_livEnt.level().isClientSide())
					_livEnt.addEffect(new MobEffectInstance(MobEffects.JUMP_BOOST, 20, 0, false, false));
				if (entity instanceof LivingEntity _livEnt && !_livEnt.level().isClientSide())
					_livEnt.addEffect(new MobEffectInstance(BlockEffectModMobEffects.LIGHT, 20, 5, false, false));
				if (entity instanceof LivingEntity _livEnt && !_livEnt.level().isClientSide())
					_livEnt.addEffect(new MobEffectInstance(BlockEffectModMobEffects.SURGE, 20, 0, false, false));
				if (entity instanceof LivingEntity _livEnt && !_livEnt.level().isClientSide())
					_livEnt.addEffect(new MobEffectInstance(MobEffects.SPEED, 20, 0, false, false));
				{
					final String _tagName = "tickcount";
					// The counter is stored as a double and a missing value reads as 0, so the
					// first active tick stores 1.
					final double _tagValue = NbtCompat
							.getDouble(((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(),
									"tickcount", (double) 0)
							+ 1;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
				}
				// Exact equality works because the count starts at 0 and rises by 1, reaching 3600
				// after 3600 active ticks, about three minutes at 20 ticks per second.
				if (NbtCompat.getDouble(((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(),
						"tickcount", (double) 0) == 3600) {
					// The server broadcasts to nearby players, while a client plays the sound only
					// locally; volume is 0.2 and pitch 1.5.
					if (world instanceof Level _level) { if (!_level.isClientSide()) { _level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, (float) 0.2, (float) 1.5); } else { _level.playLocalSound(x, y, z, RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, (float) 0.2, (float) 1.5, false); } }
					{ final String _tagName = "tickcount"; final double _tagValue = 0; CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue)); }
					// The item activation animation is client-only, so the Minecraft client class
					// is referenced only inside this branch.
					if (world.isClientSide()) {
						net.minecraft.client.Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
					}
				}
			} else {
				// A fully repaired stack drops the curse and switches the mode off, so the next
				// tick takes the inactive branch.
				EnchantmentHelper.updateEnchantments(itemstack, mutableEnchantments -> mutableEnchantments.removeIf(
						enchantment -> enchantment.is(
								world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
				{ final String _tagName = "active"; final boolean _tagValue = false; CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tagName, _tagValue)); }
			}
		} else {
			// Inactive stacks lose the curse on every tick, so it stays only while the mode is
			// active and the stack is damaged.
			EnchantmentHelper.updateEnchantments(itemstack, mutableEnchantments -> {
				mutableEnchantments.removeIf(
						enchantment -> enchantment.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE)));
			});
		}
	}
}
