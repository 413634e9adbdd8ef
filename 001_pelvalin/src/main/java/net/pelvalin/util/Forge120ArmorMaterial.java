/*
 * Builds an ArmorMaterial from plain values. Durability per piece is a fixed base for each armor
 * type times the multiplier. Defense comes from a private EnumMap copy of the caller's map. The
 * remaining overrides return the captured arguments.
 */
package net.pelvalin.util;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public final class Forge120ArmorMaterial {
    private Forge120ArmorMaterial() {
    }

    private static int durabilityForType(ArmorItem.Type type, int multiplier) {
        // With multiplier 15, the helmet gets 165, the chestplate 240, the leggings 225 and the
        // boots 195.
        return switch (type) {
            case BOOTS -> 13 * multiplier;
            case LEGGINGS -> 15 * multiplier;
            case CHESTPLATE -> 16 * multiplier;
            case HELMET -> 11 * multiplier;
        };
    }

    public static ArmorMaterial of(String name,
                                   int durabilityMultiplier,
                                   int enchantability,
                                   SoundEvent equipSound,
                                   Supplier<Ingredient> repairIngredient,
                                   Map<ArmorItem.Type, Integer> defense,
                                   float toughness,
                                   float knockbackResistance) {
        // The copy means later changes to the caller's map don't alter the material, and types
        // missing from the map report 0 defense.
        EnumMap<ArmorItem.Type, Integer> defenseMap = new EnumMap<>(ArmorItem.Type.class);
        defenseMap.putAll(defense);
        return new ArmorMaterial() {
            @Override
            public int m_266425_(ArmorItem.Type type) {
                return durabilityForType(type, durabilityMultiplier);
            }

            @Override
            public int m_7366_(ArmorItem.Type type) {
                return defenseMap.getOrDefault(type, 0);
            }

            @Override
            public int m_6646_() {
                return enchantability;
            }

            @Override
            public SoundEvent m_7344_() {
                return equipSound;
            }

            @Override
            public Ingredient m_6230_() {
                // The supplier is called every time, so the ingredient is resolved lazily and
                // never cached here.
                return repairIngredient.get();
            }

            @Override
            public String m_6082_() {
                return name;
            }

            @Override
            public float m_6651_() {
                return toughness;
            }

            @Override
            public float m_6649_() {
                return knockbackResistance;
            }
        };
    }
}
