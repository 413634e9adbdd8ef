/*
 * Damages a stack by the given amount for an entity. It passes m_41622_ a callback that calls
 * m_21166_ on that entity with the main-hand slot.
 */
package net.pelvalin.util;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class ItemStackCompat {
    private ItemStackCompat() {
    }

    public static void hurtMainHand(ItemStack stack, int amount, LivingEntity entity) {
        stack.m_41622_(amount, entity, e -> e.m_21166_(EquipmentSlot.MAINHAND));
    }
}
