/*
 * Sword of arcane gold whose private tier matches the axe tier except that m_6624_ returns 7f. Its
 * m_7579_ hook runs a sword-specific procedure. The per-call inventory hook reuses the procedure
 * shared by the axe, hoe and shovel, and the sword has no block-destroy hook.
 */
package net.pelvalin.item;

import net.pelvalin.init.BlockEffectCoreItems;
import net.pelvalin.procedures.ArcaneGoldPickaxeToolInInventoryTickProcedure;
import net.pelvalin.procedures.ArcaneGoldSwordLivingEntityIsHitWithToolProcedure;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class ArcaneGoldSwordItem extends SwordItem {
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
            return 100;
        }

        public Ingredient m_6282_() {
            return Ingredient.m_43927_(
            new ItemStack(BlockEffectCoreItems.ARCANE_GOLD_INGOT.get()),
            new ItemStack(Items.f_42417_));
        }
    };
    public ArcaneGoldSwordItem() {
        // 3 and -2.4f are SwordItem's attack damage and attack speed arguments.
        super(TOOL_TIER, 3, -2.4f, new Item.Properties());
    }

    @Override
    public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        // Super runs first and its result is returned. The procedure is given entity, the first
        // LivingEntity argument, and never sourceentity or the stack.
        boolean retval = super.m_7579_(itemstack, entity, sourceentity);
        ArcaneGoldSwordLivingEntityIsHitWithToolProcedure.execute(entity);
        return retval;
    }

    @Override
    public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
        super.m_6883_(itemstack, world, entity, slot, selected);
        // Same unfiltered call as the other tools, with the stack as the only argument.
        ArcaneGoldPickaxeToolInInventoryTickProcedure.execute(itemstack);
    }
}
