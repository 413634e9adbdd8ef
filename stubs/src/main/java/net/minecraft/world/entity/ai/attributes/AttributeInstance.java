// Part of the stand-in host: stands in for the game's per-entity attribute value (base plus modifiers).
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    private final Map<Object, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Map<Object, AttributeModifier> permanent = new LinkedHashMap<>();

    /**
     * The game's instance also takes a callback that it calls when the base value or a modifier
     * changes; this stub has none, so changes here notify nothing and getValue recomputes on every
     * call.
     */
    public AttributeInstance(Holder<Attribute> attribute) {
        this.attribute = attribute.value();
        this.baseValue = this.attribute.getDefaultValue();
    }

    public Attribute getAttribute() { return attribute; }
    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double value) { this.baseValue = value; }
    public void m_22100_(double value) { setBaseValue(value); }

    public Collection<AttributeModifier> getModifiers() {
        return new ArrayList<>(modifiers.values());
    }

    public AttributeModifier getModifier(ResourceLocation id) { return modifiers.get(id); }
    public boolean hasModifier(ResourceLocation id) { return modifiers.containsKey(id); }
    public boolean hasModifier(AttributeModifier modifier) { return modifiers.containsKey(modifier.key()); }

    public void addTransientModifier(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.key())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.key(), modifier);
    }

    public void addOrReplacePermanentModifier(AttributeModifier modifier) {
        modifiers.put(modifier.key(), modifier);
        permanent.put(modifier.key(), modifier);
    }

    public void addPermanentModifier(AttributeModifier modifier) {
        addTransientModifier(modifier);
        permanent.put(modifier.key(), modifier);
    }

    public boolean removeModifier(ResourceLocation id) {
        permanent.remove(id);
        return modifiers.remove(id) != null;
    }

    public void removeModifier(UUID id) {
        permanent.remove(id);
        modifiers.remove(id);
    }

    public void removeModifier(AttributeModifier modifier) {
        permanent.remove(modifier.key());
        modifiers.remove(modifier.key());
    }

    public void removeModifiers() {
        modifiers.clear();
        permanent.clear();
    }

    public double getValue() {
        double value = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_VALUE) value += m.amount();
        double result = value;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) result += value * m.amount();
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) result *= 1.0 + m.amount();
        return attribute.sanitizeValue(result);
    }

    public double m_22135_() { return getValue(); }
}
