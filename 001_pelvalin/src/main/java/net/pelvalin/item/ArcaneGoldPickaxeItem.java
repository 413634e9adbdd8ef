/*
 * Pickaxe with its own TOOL_TIER and no overrides, so unlike the other arcane gold tools it runs
 * no procedures and behaves as a plain PickaxeItem with these values. Its tier differs from the
 * axe, hoe and shovel tiers in two places: m_6624_ returns 7f instead of 9f, and m_6601_ returns
 * 17 instead of 100.
 */
package net.pelvalin.item;

import net.pelvalin.init.BlockEffectCoreItems;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public class ArcaneGoldPickaxeItem extends PickaxeItem {
    private static final Tier TOOL_TIER = new Tier() {
        public int m_6609_() {
            return 323;
        }

        public float m_6624_() {
            return 7f;
        }

        public float m_6631_() {
            return 0f;
        }

        public int m_6604_() {
            return 4;
        }

        public TagKey<Block> getTag() {
            return BlockTags.f_144284_;
        }

        public int m_6601_() {
            return 17;
        }

        public Ingredient m_6282_() {
            return Ingredient.m_43927_(new ItemStack(BlockEffectCoreItems.ARCANE_GOLD_INGOT.get()), new ItemStack(Items.f_42417_));
        }
    };

    public ArcaneGoldPickaxeItem() {
        // 4 and -3f go to PickaxeItem's attack damage and attack speed parameters.
        super(TOOL_TIER, 4, -3f, new Item.Properties());
    }
}
