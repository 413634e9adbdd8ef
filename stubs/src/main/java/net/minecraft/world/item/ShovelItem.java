// Part of the stand-in host: stands for the game's (1.20) shovel: a digger tool for the blocks of the shovel tag.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class ShovelItem extends DiggerItem {
    public ShovelItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super((float) attackDamage, attackSpeed, tier, BlockTags.MINEABLE_WITH_SHOVEL, properties);
    }
}
