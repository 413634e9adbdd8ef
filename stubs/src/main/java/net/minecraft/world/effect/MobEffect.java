// Part of the stand-in host: stands in for the game's status effect type. It is its own holder, so it can
// be passed where a holder of an effect is expected. Hooks the runtime calls, in order:
// onEffectAdded -> onEffectStarted (when added), shouldApplyEffectTickThisTick -> applyEffectTick (each tick).
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect implements Holder<MobEffect> {
    private record ModifierTemplate(ResourceLocation id, double amount, AttributeModifier.Operation operation) {
        AttributeModifier create(int amplifier) {
            return new AttributeModifier(id, amount * (amplifier + 1), operation);
        }
    }

    private final MobEffectCategory category;
    private final int color;
    private final Function<MobEffectInstance, ParticleOptions> particleFactory;
    private final Map<Attribute, ModifierTemplate> attributeModifiers = new LinkedHashMap<>();
    private SoundEvent soundOnAdded;

    protected MobEffect(MobEffectCategory category, int color) {
        // The default particle here is null, unlike the game, which builds a colored entity-effect
        // particle from the color.
        this(category, color, instance -> null);
    }

    protected MobEffect(MobEffectCategory category, int color, Function<MobEffectInstance, ParticleOptions> particleFactory) {
        this.category = category;
        this.color = color;
        this.particleFactory = particleFactory;
    }

    @Override
    public MobEffect value() {
        return this;
    }

    @Override
    public Optional<ResourceKey<MobEffect>> unwrapKey() {
        return BuiltInRegistries.MOB_EFFECT.getResourceKey(this);
    }

    public boolean is(Holder<MobEffect> other) {
        return other != null && other.value() == this;
    }

    /** Same effect when the other is this effect or a holder of it. */
    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof Holder<?> h && !(o instanceof MobEffect) && h.value() == this);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    public MobEffectCategory getCategory() { return category; }
    public int getColor() { return color; }
    public boolean isBeneficial() { return category == MobEffectCategory.BENEFICIAL; }

    public MobEffect addAttributeModifier(Holder<Attribute> attribute, ResourceLocation id, double amount, AttributeModifier.Operation operation) {
        attributeModifiers.put(attribute.value(), new ModifierTemplate(id, amount, operation));
        return this;
    }

    public MobEffect withSoundOnAdded(SoundEvent sound) {
        this.soundOnAdded = sound;
        return this;
    }

    public SoundEvent getSoundOnAdded() { return soundOnAdded; }

    public ParticleOptions createParticleOptions(MobEffectInstance instance) {
        return particleFactory.apply(instance);
    }

    /** Applies this effect's attribute modifiers, scaled by amplifier + 1. */
    public void addAttributeModifiers(AttributeMap attributes, int amplifier) {
        for (Map.Entry<Attribute, ModifierTemplate> e : attributeModifiers.entrySet()) {
            AttributeInstance inst = attributes.getInstance(e.getKey());
            if (inst != null) {
                inst.removeModifier(e.getValue().id());
                inst.addPermanentModifier(e.getValue().create(amplifier));
            }
        }
    }

    public void removeAttributeModifiers(AttributeMap attributes) {
        for (Map.Entry<Attribute, ModifierTemplate> e : attributeModifiers.entrySet()) {
            AttributeInstance inst = attributes.getInstance(e.getKey());
            if (inst != null) inst.removeModifier(e.getValue().id());
        }
    }

    // ---- hooks -----------------------------------------------------------------------------

    /** Called when an instance is added; falls through to onEffectStarted. */
    public void onEffectAdded(LivingEntity entity, int amplifier) {
        // No sound is played here, unlike the game, whose onEffectAdded plays the sound set by
        // withSoundOnAdded.
        onEffectStarted(entity, amplifier);
    }

    public void onEffectStarted(LivingEntity entity, int amplifier) {
    }

    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return false;
    }

    /** Returns false to have the effect removed. */
    public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
        return true;
    }

    @Override
    public String toString() {
        return unwrapKey().map(k -> k.location().toString()).orElse(getClass().getSimpleName());
    }
}
