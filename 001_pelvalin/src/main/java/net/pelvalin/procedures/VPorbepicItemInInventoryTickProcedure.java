/*
 * Runs each inventory tick for the item, driven by the same "index", "active" and "tickcount"
 * custom-data keys. Consuming "index" zeroes the counter and damages the item. While active and
 * damaged, the item completes a vampirism advancement for a server player, applies a binding curse
 * and keeps the VAMPIRE effect running. It also counts ticks and plays a sound and animation every
 * 1200 of them. Once the item is undamaged, the curse is removed and "active" is cleared; while
 * inactive, the curse is only removed.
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

public class VPorbepicItemInInventoryTickProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
        if (entity == null)
            return;
        // "index" is a one-shot flag: the counter is zeroed and the flag cleared on the first tick
        // that sees it.
        if (NbtCompat.getBoolean((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "index", false)) {
            CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", 0));
            CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("index", false));
            if (world instanceof ServerLevel _level && entity instanceof LivingEntity _entity)
                ItemStackCompat.hurtMainHand(itemstack, (int) (1), _entity);
        }
        if (NbtCompat.getBoolean((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "active", false)) {
            if (itemstack.getDamageValue() > 0) {
                // Every remaining criterion is awarded, so the advancement completes at once. The
                // isDone check skips work on later ticks, and a null holder means the advancement
                // is not loaded.
                if (entity instanceof ServerPlayer _player) {
                    AdvancementHolder _adv = _player.getServer().getAdvancements().get(ResourceLocation.parse("block_effect:vampirism"));
                    if (_adv != null) {
                        AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
                        if (!_ap.isDone()) {
                            for (String criteria : _ap.getRemainingCriteria())
                                _player.getAdvancements().award(_adv, criteria);
                        }
                    }
                }
                // The curse is applied again on every damaged tick.
                itemstack.enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE), 1);
                // VAMPIRE at amplifier 1, renewed every 20 ticks, is read by the hit handler in
                // VampirismEffectOnHitProcedure: there a hit for 10 heals the attacker by
                // 10×(1+1)×0.2 = 4.
                if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
                    _entity.addEffect(new MobEffectInstance(BlockEffectModMobEffects.VAMPIRE, 20, 1, false, false));
                // The count is read from the stack and written back plus one, and the comparison
                // below sees the new value.
                CustomData.update(DataComponents.CUSTOM_DATA, itemstack,
                        tag -> tag.putDouble("tickcount", (NbtCompat.getDouble((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "tickcount", 0) + 1)));
                // At 20 ticks per second, 1200 ticks is one minute. The counter then resets, so
                // the cue repeats every minute while the item stays damaged and active.
                if (NbtCompat.getDouble((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag(), "tickcount", 0) == (1200)) {
                    if (world instanceof Level _level) {
                        if (!_level.isClientSide()) {
                            _level.playSound(null, BlockPos.containing(x, y, z), RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, 0.2f, 1.5f);
                        } else {
                            _level.playLocalSound(x, y, z, RegistryCompat.soundEvent("block.enchantment_table.use"), SoundSource.NEUTRAL, 0.2f, 1.5f, false);
                        }
                    }
                    CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble("tickcount", 0));
                    // The activation animation is client-only because it uses the client's game
                    // renderer.
                    if (world.isClientSide())
                        Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
                }
            } else {
                // The undamaged branch leaves "tickcount" as it is, so a later active period
                // carries on from the stored count.
                EnchantmentHelper.updateEnchantments(itemstack, mutable -> mutable.removeIf(e -> e
                        .is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
                CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putBoolean("active", false));
            }
        } else {
            // An inactive item drops the curse on every tick.
            EnchantmentHelper.updateEnchantments(itemstack, mutable -> mutable.removeIf(e -> e
                    .is(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE))));
        }
    }
}
