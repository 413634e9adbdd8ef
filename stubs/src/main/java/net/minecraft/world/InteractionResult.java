// Part of the stand-in host: stands for the game's interaction result. A class with constants so that
// both the enum-style (1.20) uses and the 1.21 uses (withoutItem, heldItemTransformedTo) compile.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public class InteractionResult {
    public static final InteractionResult SUCCESS = new InteractionResult("SUCCESS", true, true, null);
    public static final InteractionResult SUCCESS_SERVER = new InteractionResult("SUCCESS_SERVER", true, true, null);
    public static final InteractionResult CONSUME = new InteractionResult("CONSUME", true, false, null);
    public static final InteractionResult CONSUME_PARTIAL = new InteractionResult("CONSUME_PARTIAL", true, false, null);
    public static final InteractionResult FAIL = new InteractionResult("FAIL", false, false, null);
    public static final InteractionResult PASS = new InteractionResult("PASS", false, false, null);
    public static final InteractionResult TRY_WITH_EMPTY_HAND = new InteractionResult("TRY_WITH_EMPTY_HAND", false, false, null);

    private final String name;
    private final boolean consumes;
    private final boolean swings;
    private final ItemStack heldItem;

    protected InteractionResult(String name, boolean consumes, boolean swings, ItemStack heldItem) {
        this.name = name;
        this.consumes = consumes;
        this.swings = swings;
        this.heldItem = heldItem;
    }

    /** Same kind of result, telling the caller that the used hand now holds the given stack. */
    public InteractionResult heldItemTransformedTo(ItemStack stack) {
        return new InteractionResult(name, consumes, swings, stack);
    }

    /** Same kind of result, with no item change attached. */
    public InteractionResult withoutItem() {
        return heldItem == null ? this : new InteractionResult(name, consumes, swings, null);
    }

    public ItemStack heldItemTransformedTo() {
        return heldItem;
    }

    public ItemStack getHeldItem() {
        return heldItem;
    }

    public boolean consumesAction() {
        return consumes;
    }

    public boolean m_19077_() {
        return consumesAction();
    }

    public boolean shouldSwing() {
        return swings;
    }

    public String name() {
        return name;
    }

    /** Success on the client side, consume on the server side. */
    public static InteractionResult sidedSuccess(boolean clientSide) {
        return clientSide ? SUCCESS : CONSUME;
    }

    public static InteractionResult m_19078_(boolean clientSide) {
        return sidedSuccess(clientSide);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof InteractionResult r && r.name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
