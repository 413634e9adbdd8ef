/*
 * Builds two armor materials together with the keys they refer to. Each material takes its repair
 * items from an item tag and its appearance from an equipment asset key, and both keys live in the
 * block_effect namespace. This class only builds the constants; armor items that use them are
 * defined elsewhere.
 */
package net.pelvalin.item;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.Util;
import net.minecraft.core.registries.BuiltInRegistries;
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

public final class ModArmorMaterials218 {
    private ModArmorMaterials218() {
    }

    /**
     * Keys under EquipmentAssets.ROOT_ID name the equipment asset each material renders with, so
     * the path has to match an asset definition in that namespace.
     */
    public static final ResourceKey<EquipmentAsset> ARCANE_GOLD_ASSET = ResourceKey.create(EquipmentAssets.ROOT_ID,
            ResourceLocation.fromNamespaceAndPath("block_effect", "arcanegold"));
    public static final ResourceKey<EquipmentAsset> IKAITE_ASSET = ResourceKey.create(EquipmentAssets.ROOT_ID,
            ResourceLocation.fromNamespaceAndPath("block_effect", "ikaite"));

    /**
     * Tag contents come from data at load time, so an empty or absent tag leaves the armor with no
     * repair item.
     */
    public static final TagKey<Item> ARCANE_GOLD_REPAIR = TagKey.create(Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("block_effect", "arcane_gold_armor_materials"));
    public static final TagKey<Item> IKAITE_REPAIR = TagKey.create(Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("block_effect", "ikaite_armor_materials"));

    /**
     * Arguments in order: durability factor 17, defense per armor type, enchantability 17, equip
     * sound, toughness 0, knockback resistance 0, repair tag and asset key. SoundEvents.EMPTY is a
     * plain SoundEvent, so it is wrapped as a registry holder to fit the parameter type.
     */
    public static final ArmorMaterial ARCANE_GOLD = new ArmorMaterial(17, Util.make(new EnumMap<>(ArmorType.class), map -> {
        map.put(ArmorType.BOOTS, 2);
        map.put(ArmorType.LEGGINGS, 4);
        map.put(ArmorType.CHESTPLATE, 5);
        map.put(ArmorType.HELMET, 2);
        map.put(ArmorType.BODY, 5);
    }), 17, BuiltInRegistries.SOUND_EVENT.wrapAsHolder(SoundEvents.EMPTY), 0, 0, ARCANE_GOLD_REPAIR, ARCANE_GOLD_ASSET);

    /**
     * Uses the same layout with higher values. ARMOR_EQUIP_DIAMOND is already a holder and needs
     * no wrapping, and toughness is 0.1 instead of 0.
     */
    public static final ArmorMaterial IKAITE = new ArmorMaterial(45, Util.make(new EnumMap<>(ArmorType.class), map -> {
        map.put(ArmorType.BOOTS, 3);
        map.put(ArmorType.LEGGINGS, 5);
        map.put(ArmorType.CHESTPLATE, 7);
        map.put(ArmorType.HELMET, 3);
        map.put(ArmorType.BODY, 7);
    }), 45, SoundEvents.ARMOR_EQUIP_DIAMOND, 0.1F, 0, IKAITE_REPAIR, IKAITE_ASSET);
}
