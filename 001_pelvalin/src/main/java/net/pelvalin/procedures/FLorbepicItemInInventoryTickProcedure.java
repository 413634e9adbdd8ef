/*
 * Per-call upkeep for an item driven by the "active", "index" and "tickcount" custom-data keys
 * that FLorbepicRightclickedProcedure toggles. It mirrors the EXPANSION upkeep, but applies FLIGHT
 * at amplifier 4, counts to 2400 and grants no advancement. Binding Curse marks the
 * active-and-damaged state and is stripped otherwise.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class FLorbepicItemInInventoryTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// A set "index" flag is consumed here once, restarting the counter and charging one
		// durability point after each shift-activation.
		if (NbtCompat.getBoolean(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), "index", false)) {
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", 0));
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("index", false));
			// Durability is charged only when the world is a ServerLevel and the holder is living.
			if (world instanceof ServerLevel _level && entity instanceof LivingEntity _ent)
				ItemStackCompat.hurtMainHand(itemstack, 1, _ent);
		}
		// Each read copies the current custom data, so the "index" handling above is already
		// reflected here.
		if (NbtCompat.getBoolean(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), "active", false)) {
			// The active state holds only while the stack carries some damage. Once it reaches 0,
			// the else branch switches it off.
			if ((itemstack.getDamageValue()) > 0) {
				// Binding is added again on every call. The two else branches remove it.
				itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
				// A 20-tick FLIGHT at amplifier 4 is renewed each call, so it ends shortly after
				// these calls stop.
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.FLIGHT, 20, 4, false, false));
				// A missing "tickcount" reads as 0.0, so the first pass stores 1.0.
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount",
						(NbtCompat.getDouble(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), "tickcount", 0.0) + 1.0)));
				// This fires when the count reaches exactly 2400. The reset below returns it to 0,
				// so the next trigger needs another 2400 increments.
				if (NbtCompat.getDouble(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(), "tickcount", 0.0) == 2400) {
					if (world instanceof Level _level) {
						// The server broadcasts the sound to nearby players, while the client
						// branch plays it locally only.
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("block.enchantment_table.use"),
									SoundSource.NEUTRAL, 0.2f, 1.5f);
						} else {
							_level.playLocalSound(x, y, z, RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, 0.2f,
									1.5f, false);
						}
					}
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", 0));
					// The item activation overlay is shown only on the client side, through the
					// Minecraft singleton.
					if (world.isClientSide()) {
						Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
					}
				}
			} else {
				// The stack is active but undamaged: Binding is removed and "active" cleared, so
				// later calls take the outer else.
				EnchantmentHelper.updateEnchantments(
						itemstack,
						mutable -> mutable.removeIf(e -> e
								.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("active", false));
			}
		} else {
			// While inactive, any Binding Curse on the stack is removed on each call.
			EnchantmentHelper.updateEnchantments(
					itemstack,
					mutable -> mutable.removeIf(e -> e
							.is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
		}
	}
}
