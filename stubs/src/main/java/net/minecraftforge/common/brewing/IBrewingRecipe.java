// Part of the stand-in host: Forge's brewing-stand recipe interface.
package net.minecraftforge.common.brewing;

import net.minecraft.world.item.ItemStack;

public interface IBrewingRecipe {
    boolean isInput(ItemStack input);

    boolean isIngredient(ItemStack ingredient);

    /** The brewed result, or an empty stack when input and ingredient do not make this recipe. */
    ItemStack getOutput(ItemStack input, ItemStack ingredient);
}
