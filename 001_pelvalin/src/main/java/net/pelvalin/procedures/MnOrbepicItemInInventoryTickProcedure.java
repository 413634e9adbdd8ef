/*
 * Runs on every inventory tick for an item stack and drives a small state machine kept in the
 * stack's custom data. An "index" flag resets the "tickcount" counter, clears itself, and on the
 * server costs one durability point. While "active" is set and the stack is damaged, the stack
 * gets Binding Curse, the holder gets a short effect and an advancement, and "tickcount" climbs to
 * a pulse at 900. An active stack with no damage loses the curse and its "active" flag. An
 * inactive stack only has the curse stripped.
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

public class MnOrbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// "index" works as a one-shot request. The block writes false back to it, so it runs only
		// on the first tick after something sets the flag.
		if ((NbtCompat.getBoolean((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "index", false))) {
			{
				String _tagName = "tickcount";
				double _tagValue = 0.0;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, _context -> _context.putDouble(_tagName, _tagValue));
			}
			{
				String _tagName = "index";
				boolean _tagValue = false;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, _context -> _context.putBoolean(_tagName, _tagValue));
			}
			// Durability is taken only on a server-side level and only when the holder is a living
			// entity.
			if (world instanceof ServerLevel _level && entity instanceof LivingEntity _livingEntity)
				ItemStackCompat.hurtMainHand(itemstack, 1, _livingEntity);
		}
		if ((NbtCompat.getBoolean((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "active", false))) {
			// Damage above zero keeps the active behaviour running. At zero damage the else branch
			// ends the active state.
			if (itemstack.getDamageValue() > 0) {
				// This is applied again on every damaged tick. Only the two else branches below
				// remove the curse.
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.MINIATURIZATION, 20, 6, false, false));
				if (entity instanceof ServerPlayer _serverPlayer) {
					// Every remaining criterion is awarded at once, so the advancement completes
					// on the first tick this runs for a server player. An unknown advancement id
					// is skipped.
					AdvancementHolder _adv = _serverPlayer.getServer().getAdvancements().get(ResourceLocation.parse("block_effect:likeabird"));
					if (_adv != null) {
						AdvancementProgress _ap = _serverPlayer.getAdvancements().getOrStartProgress(_adv);
						if (!_ap.isDone()) {
							for (String criteria : _ap.getRemainingCriteria())
								_serverPlayer.getAdvancements().award(_adv, criteria);
						}
					}
				}
				{
					String _tagName = "tickcount";
					// The counter is read and incremented on whichever side runs this procedure,
					// once per damaged active tick.
					double _tagValue = NbtCompat.getDouble((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "tickcount", 0) + 1;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, _context -> _context.putDouble(_tagName, _tagValue));
				}
				// This is an exact equality test. The counter goes 1, 2, … 900 and is then set to
				// 0 below, so the pulse fires every 900 ticks. A stored value already above 900
				// keeps climbing and never matches.
				if ((NbtCompat.getDouble((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "tickcount", 0)) == 900) {
					if (world instanceof Level _level) {
						// The server plays the sound to nearby players through a null source
						// player. The client plays it only locally.
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, 0.2f, 1.5f);
						} else {
							_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, 0.2f, 1.5f, false);
						}
					}
					{
						String _tagName = "tickcount";
						double _tagValue = 0;
						CustomData.update(DataComponents.CUSTOM_DATA, itemstack, _context -> _context.putDouble(_tagName, _tagValue));
					}
					// The item activation animation is client-only, so Minecraft.getInstance is
					// reached only when the world is client-side.
					if (world.isClientSide()) {
						Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
					}
				}
			} else {
				// Removes any Binding Curse entry and then clears "active", so the next tick takes
				// the outer else branch.
				EnchantmentHelper.updateEnchantments(itemstack,
						mutableEnchantments -> mutableEnchantments.removeIf(e -> e.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
				{
					String _tagName = "active";
					boolean _tagValue = false;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, _context -> _context.putBoolean(_tagName, _tagValue));
				}
			}
		} else {
			EnchantmentHelper.updateEnchantments(itemstack,
					mutableEnchantments -> mutableEnchantments.removeIf(e -> e.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
		}
	}
}
