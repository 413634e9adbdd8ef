/*
 * Defines three tool materials that share one harvest tier and take their repair items from
 * block_effect item tags.
 */
package net.pelvalin.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public final class ModToolMaterials218 {
    private ModToolMaterials218() {
    }

    public static final TagKey<Item> ARCANE_GOLD_REPAIR = TagKey.create(Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("block_effect", "arcane_gold_tool_materials"));
    public static final TagKey<Item> IKAITE_REPAIR = TagKey.create(Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("block_effect", "ikaite_tool_materials"));

    /**
     * Arguments: tag of blocks that drop nothing when mined, durability, mining speed, attack
     * bonus, enchantability and repair tag. INCORRECT_FOR_DIAMOND_TOOL gives diamond-level
     * harvesting.
     */
    public static final ToolMaterial ARCANE_GOLD = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 323, 7f, 0.0f, 17, ARCANE_GOLD_REPAIR);
    public static final ToolMaterial IKAITE = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1620, 8f, 0.0f, 70, IKAITE_REPAIR);
    /**
     * The hoe variant keeps the ikaite repair tag and enchantability 70, but raises durability
     * from 1620 to 2380 and speed from 8 to 16.
     */
    public static final ToolMaterial IKAITE_HOE = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 2380, 16f, 0.0f, 70, IKAITE_REPAIR);
}
