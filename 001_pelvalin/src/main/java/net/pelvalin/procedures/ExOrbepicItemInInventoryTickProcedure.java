/*
 * Runs per-call upkeep for an item whose custom data holds "active", "index" and "tickcount" keys,
 * the same keys FLorbepicRightclickedProcedure writes. A pending "index" flag restarts the counter
 * and costs one point of durability. While "active" and damaged, the stack carries Binding Curse,
 * keeps its holder under a short EXPANSION effect and grants an advancement, and the counter
 * triggers a sound and an animation every 900 counts. In every other case the curse is stripped.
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

public class ExOrbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// "index" is a one-shot flag, cleared on the first call after it is set, so the counter
		// restart and durability cost happen once per activation.
		if (NbtCompat.getBoolean(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), "index", false)) {
			// These updates run before the "active" check, so the counter below starts from 0
			// within this same call.
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", 0));
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("index", false));
			// Durability is charged only when the world is a ServerLevel and the holder is a
			// living entity. On the client this step is skipped.
			if (world instanceof ServerLevel _level && entity instanceof LivingEntity _ent)
				ItemStackCompat.hurtMainHand(itemstack, 1, _ent);
		}
		// The custom data is copied fresh for each read, so values written by the updates above
		// are already visible here.
		if (NbtCompat.getBoolean(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), "active", false)) {
			// Being "active" only persists while the stack has some damage. At damage 0 the else
			// branch ends it.
			if ((itemstack.getDamageValue()) > 0) {
				// The curse is reapplied on every call on both sides. Both else branches below
				// strip it again.
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
				// EXPANSION lasts 20 ticks at amplifier 2 and is refreshed each call, so it lapses
				// soon after these calls stop. Ambient and particles are off. Through
				// ExpansionOnEffectActiveTickProcedure, amplifier 2 yields a scale modifier of
				// 0.75.
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.EXPANSION, 20, 2, false, false));
				// Advancement progress exists only for a ServerPlayer. Every remaining criterion
				// is awarded at once, and nothing happens if "block_effect:likeabird" is not
				// loaded.
				if (entity instanceof ServerPlayer _player) {
					AdvancementHolder _adv = _player.getServer().getAdvancements().get(ResourceLocation.parse("block_effect:likeabird"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
						if (!_ap.isDone())
							for (String criteria : _ap.getRemainingCriteria())
								_player.getAdvancements().award(_adv, criteria);
					}
				}
				// Reads the stored count, adds 1 and writes it back. A missing key reads as 0, so
				// the first increment stores 1.
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount",
						(NbtCompat.getDouble(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), "tickcount", 0.0) + 1.0)));
				// This is an exact comparison on a double. Counts run 1, 2, …, 900, then the reset
				// below returns them to 0, so this fires once per 900 increments.
				if (NbtCompat.getDouble(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), "tickcount", 0.0) == 900) {
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							// On the server, a null player argument plays the sound to everyone
							// nearby, including the holder.
							_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("block.enchantment_table.use"),
									SoundSource.NEUTRAL, 0.2f, 1.5f);
						} else {
							// On the client the sound is played locally only, with no distance
							// delay.
							_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, 0.2f,
									1.5f, false);
						}
					}
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", 0));
					// The activation overlay is client-only, so the Minecraft singleton is touched
					// only when the world is a client world.
					if (world.isClientSide()) {
						Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
					}
				}
			} else {
				// The stack is active but fully repaired: Binding is removed and the active state
				// ends, so later calls take the outer else.
				EnchantmentHelper.updateEnchantments(
						itemstack,
						mutable -> mutable.removeIf(e -> e
								.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("active", false));
			}
		} else {
			// Inactive stacks have Binding removed on every call, including a Binding that was
			// added some other way.
			EnchantmentHelper.updateEnchantments(
					itemstack,
					mutable -> mutable.removeIf(e -> e
							.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
		}
	}
}
