// Part of the stand-in host: stands in for the game's attribute modifier (id, amount, operation).
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class AttributeModifier {
    public enum Operation {
        ADD_VALUE, ADD_MULTIPLIED_BASE, ADD_MULTIPLIED_TOTAL;

        // Older names of the same operations.
        public static final Operation ADDITION = ADD_VALUE;
        public static final Operation MULTIPLY_BASE = ADD_MULTIPLIED_BASE;
        public static final Operation MULTIPLY_TOTAL = ADD_MULTIPLIED_TOTAL;
    }

    private final ResourceLocation id;
    private final UUID uuid;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(ResourceLocation id, double amount, Operation operation) {
        this.id = id;
        this.uuid = null;
        this.name = id == null ? "" : id.toString();
        this.amount = amount;
        this.operation = operation;
    }

    public AttributeModifier(UUID uuid, String name, double amount, Operation operation) {
        this.id = null;
        this.uuid = uuid;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public ResourceLocation id() { return id; }
    public UUID getId() { return uuid; }
    public String getName() { return name; }
    public double amount() { return amount; }
    public double getAmount() { return amount; }
    public Operation operation() { return operation; }
    public Operation getOperation() { return operation; }

    /** The key a modifier is stored under in an attribute instance: its id, or its UUID. */
    public Object key() {
        return id != null ? id : uuid;
    }

    @Override
    public String toString() {
        return "AttributeModifier{" + key() + ", " + amount + ", " + operation + "}";
    }
}
