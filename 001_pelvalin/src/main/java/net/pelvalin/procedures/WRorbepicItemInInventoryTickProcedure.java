/*
 * Runs a timed cycle on an item in an inventory, driven by flags in its custom data. A pending
 * "index" flag restarts the cycle and costs one point of durability. While "active" is set on a
 * damaged item, the holder keeps the WRATH effect, the item gains Curse of Binding and the
 * "block_effect:smalltoy" advancement is granted. A "tickcount" value counts calls and rolls over
 * at 1200, playing a sound and an item animation. Clearing "active", or letting it clear itself
 * once the item is back at zero damage, removes the curse again.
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

public class WRorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// This check runs before the "active" branch so a restart takes effect in the same call:
		// tickcount goes to 0 here and is then raised to 1 below.
		if (NbtCompat.getBoolean(((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "index", false)) {
			String _tag = "tickcount";
			double _value = 0;
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tag, _value));
			String _tag1 = "index";
			boolean _value1 = false;
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tag1, _value1));
			if (world instanceof ServerLevel _level && entity instanceof LivingEntity) {
				// Damage is applied only on the server, but the flag is cleared on both sides
				// either way.
				ItemStackCompat.hurtMainHand(itemstack, 1, (LivingEntity) entity);
			}
		}
		if (NbtCompat.getBoolean(((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "active", false)) {
			// An undamaged item ends the cycle in the else branch, so everything below runs only
			// while the item carries damage.
			if (itemstack.getDamageValue() > 0) {
				if (entity instanceof ServerPlayer _plx) {
					AdvancementHolder _adv = _plx.getServer().getAdvancements().get(ResourceLocation.parse("block_effect:smalltoy"));
					if (_adv != null) {
						AdvancementProgress ap = _plx.getAdvancements().getOrStartProgress(_adv);
						// Every remaining criterion is awarded, so the advancement completes in
						// one call and later calls skip it once it is done.
						if (!ap.isDone()) {
							for (String criteria : ap.getRemainingCriteria())
								_plx.getAdvancements().award(_adv, criteria);
						}
					}
				}
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
				if (entity instanceof LivingEntity _livingEntity && !_livingEntity.level().isClientSide()) {
					// The effect lasts 20 ticks and is renewed on every call, so it stays on
					// without a gap and runs out about a second after the item stops ticking or
					// the cycle ends.
					_livingEntity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.WRATH, 20, 0, false, false));
				}
				String _tag = "tickcount";
				double _value = NbtCompat.getDouble(((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "tickcount", 0) + 1;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tag, _value));
				// This is an exact match that relies on the counter rising by one from 0. For
				// example, 1199 + 1 gives 1200, which fires and resets the counter to 0, giving
				// one event per 1200 calls.
				if (NbtCompat.getDouble(((CustomData) itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "tickcount", 0) == 1200) {
					{
						Level _level = world instanceof Level ? (Level) world : null;
						if (_level != null) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, 0.2F, 1.5F);
							} else {
								_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, 0.2F, 1.5F, false);
							}
						}
					}
					String _tag1 = "tickcount";
					double _value1 = 0;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tag1, _value1));
					// The activation overlay belongs to the client renderer, so it is shown only
					// on the client side.
					if (world.isClientSide()) {
						Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
					}
				}
			} else {
				// Only Curse of Binding is removed and any other enchantments stay. Clearing
				// "active" then sends later calls to the outer else.
				EnchantmentHelper.updateEnchantments(itemstack,
						mutable -> mutable.removeIf(e -> e.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
				String _tag = "active";
				boolean _value = false;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tag, _value));
			}
		} else {
			EnchantmentHelper.updateEnchantments(itemstack,
					mutable -> mutable.removeIf(e -> e.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
		}
	}
}
