/*
 * Hoe counterpart of the arcane gold axe: the same tier numbers in a separate TOOL_TIER copy and
 * the same pair of shared procedures, with a different base class and constructor arguments. The
 * block-destroy and per-call hooks both delegate to the procedures named for the pickaxe and pass
 * just the stack. Edits to those procedures therefore reach the axe, hoe and shovel, and the tick
 * one reaches the sword as well.
 */
package net.pelvalin.item;

import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.procedures.ArcaneGoldPickaxeBlockDestroyedWithToolProcedure;
import net.pelvalin.procedures.ArcaneGoldPickaxeToolInInventoryTickProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ArcaneGoldHoeItem extends HoeItem {
    private static final Tier TOOL_TIER = new Tier() {
        public int m_6609_() {
            return 323;
        }

        public float m_6624_() {
            return 9f;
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
            return 100;
        }

        public Ingredient m_6282_() {
            // Same two-stack ingredient as the other arcane gold tools, rebuilt on every call.
            return Ingredient.m_43927_(
            new ItemStack(BlockEffectCoreItems.ARCANE_GOLD_INGOT.get()),
            new ItemStack(Items.f_42417_));
        }
    };
    public ArcaneGoldHoeItem() {
        // HoeItem takes an int attack damage and a float attack speed, here -1 and 0f.
        super(TOOL_TIER, -1, 0f, new Item.Properties());
    }

    @Override
    public boolean m_6813_(ItemStack itemstack, Level world, BlockState blockstate, BlockPos pos, LivingEntity entity) {
        // The vanilla result is kept and returned after the procedure, so the procedure has no say
        // in the outcome.
        boolean retval = super.m_6813_(itemstack, world, blockstate, pos, entity);
        ArcaneGoldPickaxeBlockDestroyedWithToolProcedure.execute(itemstack);
        return retval;
    }

    @Override
    public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
        super.m_6883_(itemstack, world, entity, slot, selected);
        // There is no entity or slot filter: the procedure runs whenever this method is called.
        ArcaneGoldPickaxeToolInInventoryTickProcedure.execute(itemstack);
    }
}
