/*
 * Drives the passive mode of the epic orb from the stack's custom data, one call per inventory
 * tick. A set "index" flag is handled first: it zeroes "tickcount", clears itself and, on a server
 * level, makes a one-point main-hand call. Then, while "active" is true and the stack has damage,
 * the holder gets a short Glowing effect, the smalltoy advancement and a Binding Curse. In that
 * state "tickcount" cycles up to 1200, where a sound plays and the client shows an item animation.
 * Otherwise the curse is stripped, and an undamaged stack also turns "active" off.
 */
package net.pelvalin.procedures;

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
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

/**
 * Runs on every inventory tick for this stack. All state lives in the stack's custom data tags
 * "index", "active" and "tickcount".
 * The mod has no starflare effect; vanilla Glowing follows the name.
 */
public class STorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		{
			String _tagName = "index";
			// A stack with no custom data reads as CustomData.EMPTY, so a missing flag counts as
			// false and nothing is reset.
			boolean _include = NbtCompat.getBoolean(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), _tagName, false);
			boolean _removeIf = _include;
			if (_removeIf) {
				// Both writes run before the active check below, so a freshly switched-on stack
				// starts its count from 0 and reaches 1 on this same tick when the damage check
				// passes.
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", 0));
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> {
					boolean _setval = false;
					// Clearing the flag makes this block run once per switch-on rather than on
					// every tick.
					tag.putBoolean(_tagName, _setval);
				});
				if (world instanceof ServerLevel _level && entity instanceof LivingEntity _entity)
					ItemStackCompat.hurtMainHand(itemstack, (int) 1, _entity);
			}
		}
		if (NbtCompat.getBoolean(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), "active", false)) {
			// Damage above 0 is the condition for the passive effects; at 0 the else branch turns
			// the mode off, so an undamaged stack cannot stay active.
			if (itemstack.getDamageValue() > 0) {
				if (entity instanceof ServerPlayer _player) {
					AdvancementHolder _adv = _player.getServer().getAdvancements().get(ResourceLocation.parse("block_effect:smalltoy"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
						// The done check turns the repeats on later ticks into no-ops after the
						// first full award.
						if (!_ap.isDone()) {
							for (String criteria : _ap.getRemainingCriteria())
								_player.getAdvancements().award(_adv, criteria);
						}
					}
				}
				// Applied again on every active tick; both else branches remove it, so the curse
				// lasts only while the mode runs on a damaged stack.
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
					// A 20 tick effect renewed every tick runs out about one second after the
					// stack stops ticking. Amplifier 0 is level I.
					_entity.addEffect(new MobEffectInstance(MobEffects.GLOWING, 20, 0, false, false));
				}
				{
					String _tagName = "tickcount";
					// Read, add one, write back: for example a stored 1199 becomes 1200 and
					// triggers the block below on this same tick.
					double _setval = NbtCompat.getDouble(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), _tagName, 0) + 1;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _setval));
				}
				// Exact equality on a double holds because this code only moves the count up by 1
				// from 0; at 20 ticks per second, 1200 is one minute.
				if (NbtCompat.getDouble(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), "tickcount", 0) == 1200) {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							// A null player sends the sound to everyone near the position, at
							// volume 0.2 and a fixed pitch of 1.5.
							_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, 0.2f, 1.5f);
						} else {
							_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, 0.2f, 1.5f, false);
						}
					}
					{
						String _tagName = "tickcount";
						double _setval = 0;
						// Resetting to 0 starts the next cycle, so the cue repeats every 1200
						// active ticks.
						CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _setval));
					}
					// The client-side guard keeps the client-only Minecraft instance from being
					// reached on a server.
					if (world.isClientSide())
						Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
				}
			} else {
				// Reached when the stack has no damage: the curse is removed and the mode switched
				// off, so a sneaking right-click is needed to start it again.
				EnchantmentHelper.updateEnchantments(itemstack, mutable -> {
					mutable.removeIf(e -> e.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE)));
				});
				{
					String _tagName = "active";
					boolean _setval = false;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean(_tagName, _setval));
				}
			}
		} else {
			// Inactive stacks drop the curse on each tick, so switching off by right-click frees
			// the item on its next inventory tick.
			EnchantmentHelper.updateEnchantments(itemstack, mutable -> {
				mutable.removeIf(e -> e.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE)));
			});
		}
	}
}
