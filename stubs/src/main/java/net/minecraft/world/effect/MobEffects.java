// Part of the stand-in host: stands in for the game's vanilla effects, registered under minecraft ids
// (Strength and Weakness with their attack damage modifier).
// Mapped and SRG names are the same objects.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MobEffects {
    /**
     * Speed, Slowness and Haste carry no attribute modifier here, unlike the game, where they
     * change movement or attack speed; Health Boost likewise adds no max health.
     */
    public static final MobEffect SPEED = register("speed", MobEffectCategory.BENEFICIAL, 0x33EBFF);
    public static final MobEffect SLOWNESS = register("slowness", MobEffectCategory.HARMFUL, 0x8BAFE0);
    public static final MobEffect STRENGTH = register("strength", MobEffectCategory.BENEFICIAL, 0xFFC700)
            .addAttributeModifier(Attributes.ATTACK_DAMAGE, ResourceLocation.withDefaultNamespace("effect.strength"), 3.0, AttributeModifier.Operation.ADD_VALUE);
    public static final MobEffect JUMP_BOOST = register("jump_boost", MobEffectCategory.BENEFICIAL, 0xFDFF84);
    /**
     * Regeneration, Poison and Saturation are plain effects here whose tick hook never runs, so
     * they heal, hurt or feed nothing, unlike the game.
     */
    public static final MobEffect REGENERATION = register("regeneration", MobEffectCategory.BENEFICIAL, 0xCD5CAB);
    public static final MobEffect RESISTANCE = register("resistance", MobEffectCategory.BENEFICIAL, 0x9146F0);
    public static final MobEffect FIRE_RESISTANCE = register("fire_resistance", MobEffectCategory.BENEFICIAL, 0xFF9900);
    public static final MobEffect BLINDNESS = register("blindness", MobEffectCategory.HARMFUL, 0x1F1F23);
    public static final MobEffect NIGHT_VISION = register("night_vision", MobEffectCategory.BENEFICIAL, 0xC2FF66);
    public static final MobEffect ABSORPTION = register("absorption", MobEffectCategory.BENEFICIAL, 0x2552A5);
    public static final MobEffect SATURATION = register("saturation", MobEffectCategory.BENEFICIAL, 0xF82423);
    public static final MobEffect LEVITATION = register("levitation", MobEffectCategory.HARMFUL, 0xCEFFFF);
    public static final MobEffect SLOW_FALLING = register("slow_falling", MobEffectCategory.BENEFICIAL, 0xF3CFB9);
    public static final MobEffect CONDUIT_POWER = register("conduit_power", MobEffectCategory.BENEFICIAL, 0x1DC2D1);
    public static final MobEffect DOLPHINS_GRACE = register("dolphins_grace", MobEffectCategory.BENEFICIAL, 0x88A3BE);
    public static final MobEffect DARKNESS = register("darkness", MobEffectCategory.HARMFUL, 0x292721);
    public static final MobEffect POISON = register("poison", MobEffectCategory.HARMFUL, 0x87A363);
    public static final MobEffect CONFUSION = register("nausea", MobEffectCategory.HARMFUL, 0x551D4A);
    public static final MobEffect NAUSEA = CONFUSION;
    public static final MobEffect WATER_BREATHING = register("water_breathing", MobEffectCategory.BENEFICIAL, 0x98DAC0);
    public static final MobEffect HEALTH_BOOST = register("health_boost", MobEffectCategory.BENEFICIAL, 0xF87D23);
    public static final MobEffect HASTE = register("haste", MobEffectCategory.BENEFICIAL, 0xD9C043);
    public static final MobEffect WEAKNESS = register("weakness", MobEffectCategory.HARMFUL, 0x484D48)
            .addAttributeModifier(Attributes.ATTACK_DAMAGE, ResourceLocation.withDefaultNamespace("effect.weakness"), -4.0, AttributeModifier.Operation.ADD_VALUE);
    public static final MobEffect GLOWING = register("glowing", MobEffectCategory.NEUTRAL, 0x94A061);

    public static final MobEffect f_19596_ = SPEED;
    public static final MobEffect f_19603_ = JUMP_BOOST;
    public static final MobEffect f_19605_ = REGENERATION;
    public static final MobEffect f_19606_ = RESISTANCE;
    public static final MobEffect f_19607_ = FIRE_RESISTANCE;
    public static final MobEffect f_19611_ = NIGHT_VISION;
    public static final MobEffect f_19618_ = SATURATION;
    public static final MobEffect f_19620_ = LEVITATION;
    public static final MobEffect f_19591_ = SLOW_FALLING;
    public static final MobEffect f_19592_ = CONDUIT_POWER;
    public static final MobEffect f_19593_ = DOLPHINS_GRACE;
    public static final MobEffect f_19597_ = SLOWNESS;
    public static final MobEffect f_19610_ = BLINDNESS;
    public static final MobEffect f_19614_ = POISON;
    public static final MobEffect f_19604_ = CONFUSION;
    public static final MobEffect f_19608_ = WATER_BREATHING;
    public static final MobEffect f_216964_ = DARKNESS;
    public static final MobEffect f_19598_ = HASTE;
    public static final MobEffect f_19613_ = WEAKNESS;
    public static final MobEffect f_19619_ = GLOWING;

    /**
     * Only the effects above are registered here, while the game registers more, such as wither
     * and hunger.
     */
    private static MobEffect register(String path, MobEffectCategory category, int color) {
        return Registry.register(BuiltInRegistries.MOB_EFFECT, "minecraft:" + path, new MobEffect(category, color));
    }
}
