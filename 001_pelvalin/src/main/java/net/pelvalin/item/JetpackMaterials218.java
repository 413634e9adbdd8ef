/*
 * Builds jetpack armor materials, one new ArmorMaterial per call. Every tier gets the same
 * durability, defense map, enchantment value, diamond equip sound and repair tag. Only the
 * equipment asset differs between tiers.
 */
package net.pelvalin.item;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.Util;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

final class JetpackMaterials218 {
    private JetpackMaterials218() {
    }

    /**
     * One repair tag is shared by every tier, so all jetpack tiers mend with the same items.
     */
    private static final TagKey<Item> REPAIR =
            TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("block_effect", "jetpack_repair_materials"));

    static ArmorMaterial create(int tier) {
        // The tier number is appended to the asset path, so tier 2 resolves to
        // block_effect:jetpack2 and each tier can use its own equipment asset.
        ResourceKey<EquipmentAsset> asset =
                ResourceKey.create(
                        EquipmentAssets.ROOT_ID,
                        ResourceLocation.fromNamespaceAndPath("block_effect", "jetpack" + tier));
        return new ArmorMaterial(
                5,
                (Map) Util.make(
                        new EnumMap<>(ArmorType.class),
                        map -> {
                            // Only the chestplate and body slots give defense, 5 each; boots,
                            // leggings and helmet stay at 0.
                            map.put(ArmorType.BOOTS, 0);
                            map.put(ArmorType.LEGGINGS, 0);
                            map.put(ArmorType.CHESTPLATE, 5);
                            map.put(ArmorType.HELMET, 0);
                            map.put(ArmorType.BODY, 5);
                        }),
                5,
                SoundEvents.ARMOR_EQUIP_DIAMOND,
                0.0F,
                0.0F,
                REPAIR,
                asset);
    }
}
