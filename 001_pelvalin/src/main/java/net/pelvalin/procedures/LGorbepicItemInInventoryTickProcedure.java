/*
 * Ticks a stack in an inventory using custom data flags. A set index flag resets tickcount, clears
 * itself and, on a server level, damages the stack by 1 for its living holder. While active holds
 * and the stack is damaged, the holder keeps the light effect, the stack keeps curse of binding,
 * remaining advancement criteria are granted, and every 1200 calls a sound plays. Once the stack
 * is undamaged, or active is unset, the curse is stripped.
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

public class LGorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (NbtCompat.getBoolean(((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "index", false)) {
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
			// This damage is what makes the getDamageValue check below pass.
			if (world instanceof ServerLevel _level && entity instanceof LivingEntity _ent)
				ItemStackCompat.hurtMainHand(itemstack, 1, (LivingEntity) _ent);
		}
		if (NbtCompat.getBoolean(((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "active", false)) {
			if (itemstack.getDamageValue() > 0) {
				if (entity instanceof ServerPlayer _player) {
					// A null holder means the advancement isn't loaded, and the null check skips
					// it. Otherwise every missing criterion is awarded, which completes it.
					AdvancementHolder _adv = _player.getServer().getAdvancements().get(ResourceLocation.parse("block_effect:smalltoy"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
						if (!_ap.isDone()) {
							for (String string : _ap.getRemainingCriteria())
								_player.getAdvancements().award(_adv, string);
						}
					}
				}
				// The curse is re-applied on each qualifying call, and the else branches remove
				// it.
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
				// The light effect runs 20 ticks at amplifier 2, with no ambient flag or
				// particles. Re-applying it every call keeps it going while the stack stays active
				// and damaged.
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.LIGHT, 20, 2, false, false));
				{
					String _tagName = "tickcount";
					double _tagValue = NbtCompat.getDouble(((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "tickcount", 0) + 1;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
				}
				// The counter only goes up by 1 from 0, so it lands exactly on 1200.0, about 60
				// seconds at 20 ticks per second, before being reset.
				if (NbtCompat.getDouble(((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "tickcount", 0) == 1200) {
					if (world instanceof Level _level) {
						// The server plays the sound to nearby players with a null source. The
						// client branch plays it for the local player only.
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, (float) 0.2, (float) 1.5);
						} else {
							_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, (float) 0.2, (float) 1.5, false);
						}
					}
					{
						String _tagName = "tickcount";
						double _tagValue = 0;
						CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
					}
					// The item activation animation needs the client-only Minecraft instance, so
					// it runs only in client worlds.
					if (world.isClientSide())
						Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
				}
			} else {
				// The damage is gone: the curse is dropped and active is cleared, so later calls
				// take the outer else branch.
				EnchantmentHelper.updateEnchantments(itemstack, mutableEnchantments -> mutableEnchantments.removeIf(enchantment -> enchantment.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
				{
					String _tagName = "active";
					boolean _tagValue = false;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tagName, _tagValue));
				}
			}
		} else {
			EnchantmentHelper.updateEnchantments(itemstack, mutableEnchantments -> mutableEnchantments.removeIf(enchantment -> enchantment.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
		}
	}
}
