// Part of the stand-in host: Forge's list of brewing recipes and the brewing-stand lookup over it.
package net.minecraftforge.common.brewing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * Lookups scan a snapshot, first match wins.
 */
public class BrewingRecipeRegistry {
    private static final List<IBrewingRecipe> RECIPES = Collections.synchronizedList(new ArrayList<>());

    public static boolean addRecipe(IBrewingRecipe recipe) {
        return RECIPES.add(recipe);
    }

    public static List<IBrewingRecipe> getRecipes() {
        return Collections.unmodifiableList(new ArrayList<>(RECIPES));
    }

    /** The output of the first recipe that takes this input and ingredient, or an empty stack. */
    public static ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        // Rejects only null and empty stacks; Forge also gives empty output for an input stack of
        // more than one.
        if (input == null || ingredient == null || input.m_41619_() || ingredient.m_41619_())
            return ItemStack.f_41583_;
        for (IBrewingRecipe recipe : getRecipes()) {
            ItemStack output = recipe.getOutput(input, ingredient);
            if (output != null && !output.m_41619_())
                return output;
        }
        return ItemStack.f_41583_;
    }

    public static boolean hasOutput(ItemStack input, ItemStack ingredient) {
        return !getOutput(input, ingredient).m_41619_();
    }

    public static boolean isValidInput(ItemStack stack) {
        for (IBrewingRecipe recipe : getRecipes())
            if (recipe.isInput(stack))
                return true;
        return false;
    }

    public static boolean isValidIngredient(ItemStack stack) {
        for (IBrewingRecipe recipe : getRecipes())
            if (recipe.isIngredient(stack))
                return true;
        return false;
    }
}
