/*
 * Defines the item tag block_effect:magnetic and tests stacks against it. Any stack passing the
 * m_41619_ check is rejected before the tag lookup.
 */
package net.pelvalin.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class MagneticItems {
    public static final TagKey<Item> MAGNETIC = TagKey.m_203882_(
        Registries.f_256913_,
        new ResourceLocation("block_effect", "magnetic")
    );

    private MagneticItems() {
    }

    public static boolean isMagnetic(ItemStack stack) {
        return !stack.m_41619_() && stack.m_204117_(MAGNETIC);
    }
}
