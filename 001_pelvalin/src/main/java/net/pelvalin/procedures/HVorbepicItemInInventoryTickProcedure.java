/*
 * Runs on each inventory tick for an item stack and drives a small state machine kept in the
 * stack's custom data under the keys index, active and tickcount. A set index flag resets the
 * counter, clears itself and, on the server, costs the holder one point of main-hand durability
 * through ItemStackCompat. While active is set and the stack is damaged, the holder gets the
 * big_baby advancement and the HEAVY effect, and the stack gains Curse of Binding. In that state a
 * sound and the item-activation animation play once every 1200 counted calls. Once the stack is
 * undamaged, or active is off, the curse is stripped, and an undamaged stack also has active
 * cleared.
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

public class HVorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// copyTag returns a snapshot, so each check here reads the stack afresh instead of reusing
		// an earlier tag, while writes go through CustomData.update.
		if (NbtCompat.getBoolean(((CustomData) (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY))).copyTag(), "index", false)) {
			{
				// Clearing index after zeroing tickcount makes this a one-shot reset: later calls
				// skip the block until index is set again.
				String _tagName = "tickcount";
				double _tagValue = 0.0;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
			}
			{
				String _tagName = "index";
				boolean _tagValue = false;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tagName, _tagValue));
			}
			if (world instanceof ServerLevel _level && entity instanceof LivingEntity _entities)
				ItemStackCompat.hurtMainHand(itemstack, 1, _entities);
		}
		if ((NbtCompat.getBoolean(((CustomData) (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY))).copyTag(), "active", false))) {
			// A damage value of 0 means full durability, so only a worn stack keeps the effects
			// going; an undamaged one falls to the else branch, which ends the active state.
			if (((itemstack.getDamageValue()) > 0)) {
				if (entity instanceof ServerPlayer _serverPlayer) {
					AdvancementHolder _adv = _serverPlayer.getServer().getAdvancements().get(ResourceLocation.parse("block_effect:big_baby"));
					if (_adv != null) {
						AdvancementProgress _ap = _serverPlayer.getAdvancements().getOrStartProgress(_adv);
						if (!_ap.isDone()) {
							// Awarding every remaining criterion completes the advancement at
							// once, and the isDone check stops later ticks from awarding it again.
							for (String criteria : _ap.getRemainingCriteria())
								_serverPlayer.getAdvancements().award(_adv, criteria);
						}
					}
				}
				// The curse is applied on every call through this branch and removed in both else
				// branches below, so it is present only while the stack is active and damaged.
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
				// The HEAVY effect lasts 20 ticks with amplifier 1 and hidden particles, so it
				// lapses within a second unless this branch keeps renewing it.
				if (entity instanceof LivingEntity _entity)
					if (!_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.HEAVY, 20, 1, false, false));
				{
					String _tagName = "tickcount";
					// The counter starts at 0 when the key is absent and rises by exactly 1.0 per
					// call, so the == 1200 test below matches on the 1200th call after a reset.
					double _tagValue = (NbtCompat.getDouble(((CustomData) (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY))).copyTag(), "tickcount", 0)) + 1;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
				}
				if ((NbtCompat.getDouble(((CustomData) (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY))).copyTag(), "tickcount", 0)) == 1200) {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							// On the server the sound goes to nearby players with no excluded
							// source; the client branch plays it only locally.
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
					// Minecraft.getInstance() exists only on the client, so the activation
					// animation is gated on the client side.
					if (world.isClientSide()) {
						Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
					}
				}
			} else {
				// Reached when active is set but the stack is undamaged: the curse is stripped and
				// active is turned off, so the next call takes the outer else branch.
				EnchantmentHelper.updateEnchantments(itemstack, mutableEnchantments -> mutableEnchantments.removeIf(enchantment ->
						enchantment.is(world.registryAccess()
							.lookupOrThrow(Registries.ENCHANTMENT)
							.getOrThrow(Enchantments.BINDING_CURSE))));
				{
					String _tagName = "active";
					boolean _tagValue = false;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tagName, _tagValue));
				}
			}
		} else {
			EnchantmentHelper.updateEnchantments(itemstack, mutableEnchantments -> mutableEnchantments.removeIf(enchantment ->
					enchantment.is(world.registryAccess()
						.lookupOrThrow(Registries.ENCHANTMENT)
						.getOrThrow(Enchantments.BINDING_CURSE))));
		}
	}
}
