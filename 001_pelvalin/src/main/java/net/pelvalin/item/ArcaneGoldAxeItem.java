/*
 * Axe made of arcane gold with its own Tier and two hooks that run shared procedures. The private
 * TOOL_TIER is a set of constant values plus a repair ingredient. The hoe, shovel and sword repeat
 * the same numbers in their own copies, so changing one tier leaves the others as they are. Both
 * overrides run the vanilla behaviour first and then a procedure that receives only the item
 * stack.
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
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ArcaneGoldAxeItem extends AxeItem {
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
            // A new Ingredient is built on each call from the ingot registry entry and
            // Items.f_42417_, so the registry lookup happens at call time.
            return Ingredient.m_43927_(
            new ItemStack(BlockEffectCoreItems.ARCANE_GOLD_INGOT.get()),
            new ItemStack(Items.f_42417_));
        }
    };
    public ArcaneGoldAxeItem() {
        // 6f and -2.8f are AxeItem's attack damage and attack speed arguments; the Properties set
        // nothing extra.
        super(TOOL_TIER, 6f, -2.8f, new Item.Properties());
    }

    @Override
    public boolean m_6813_(ItemStack itemstack, Level world, BlockState blockstate, BlockPos pos, LivingEntity entity) {
        // The superclass result is stored before the procedure runs and returned unchanged, so the
        // procedure cannot alter what this method reports.
        boolean retval = super.m_6813_(itemstack, world, blockstate, pos, entity);
        ArcaneGoldPickaxeBlockDestroyedWithToolProcedure.execute(itemstack);
        return retval;
    }

    @Override
    public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
        super.m_6883_(itemstack, world, entity, slot, selected);
        // Runs on every call regardless of entity type, slot or selected, unlike the armor pieces,
        // which filter on Player.
        ArcaneGoldPickaxeToolInInventoryTickProcedure.execute(itemstack);
    }
}
