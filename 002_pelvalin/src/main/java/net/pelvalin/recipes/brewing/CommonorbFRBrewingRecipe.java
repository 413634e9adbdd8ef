/*
 * Adds a brewing recipe in which EMPTYORB plus Items.f_42542_ makes FIRERESISTANCEORBCOMMON. A
 * single instance enters the registry from init during common setup. The stand then checks slots
 * with isInput and isIngredient and takes the brewed stack from getOutput.
 */
package net.pelvalin.recipes.brewing;

import net.pelvalin.init.BlockEffectModItems;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.brewing.IBrewingRecipe;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus=Mod.EventBusSubscriber.Bus.MOD)
public class CommonorbFRBrewingRecipe implements IBrewingRecipe {
    
    @SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
        // The add is queued so that it runs on the main thread, not alongside other mods' setup
        // handlers.
        event.enqueueWork(() -> {
        	BrewingRecipeRegistry.addRecipe(new CommonorbFRBrewingRecipe());
        });
    }

	public boolean isInput(ItemStack input) {
		return Ingredient.m_43927_(new ItemStack[] {new ItemStack(BlockEffectModItems.EMPTYORB.get())}).test(input);
	}

	public boolean isIngredient(ItemStack ingredient) {
		return Ingredient.m_43927_(new ItemStack[] {new ItemStack(Items.f_42542_)}).test(ingredient);
	}

	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		// The input check runs first; for example, an EMPTYORB input with any ingredient other
		// than Items.f_42542_ falls through to ItemStack.f_41583_.
		return !isInput(input) ? ItemStack.f_41583_ : !isIngredient(ingredient) ? ItemStack.f_41583_ : new ItemStack(BlockEffectModItems.FIRERESISTANCEORBCOMMON.get());
	}
}
