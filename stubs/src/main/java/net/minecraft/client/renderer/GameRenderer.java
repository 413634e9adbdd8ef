// Part of the stand-in host: the world renderer's front end. Nothing is drawn; it keeps the item shown by the
// item-activation animation (e.g. a totem).
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

public class GameRenderer {
    private ItemStack itemActivationItem;
    private int itemActivationTicks;

    /** Turns off the post-processing effect (none is active in the stand-in). */
    public void m_109086_() { }

    public void displayItemActivation(ItemStack stack) {
        itemActivationItem = stack;
        itemActivationTicks = 40;
    }
    public void m_109113_(ItemStack stack) { displayItemActivation(stack); }

    /** Host side: the item currently shown by the activation animation, or null. */
    public ItemStack getItemActivationItem() { return itemActivationTicks > 0 ? itemActivationItem : null; }

    /** Host side: one client tick of the animation. */
    public void tick() { if (itemActivationTicks > 0) itemActivationTicks--; }
}
