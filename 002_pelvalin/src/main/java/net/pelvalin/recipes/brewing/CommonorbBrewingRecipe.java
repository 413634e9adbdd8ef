/*
 * Adds a brewing recipe in which an EMPTYORB brewed with Items.f_42501_ gives SPEEDORBCOMMON.
 * Registration happens once in init during common setup. The brewing stand then filters bottle and
 * ingredient slots through isInput and isIngredient and takes its product from getOutput.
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
public class CommonorbBrewingRecipe implements IBrewingRecipe {
    
    @SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
        // enqueueWork defers the add to the main thread once parallel setup is done, which keeps
        // the shared registry list from being modified concurrently.
        event.enqueueWork(() -> {
        	BrewingRecipeRegistry.addRecipe(new CommonorbBrewingRecipe());
        });
    }

	public boolean isInput(ItemStack input) {
		// EMPTYORB.get() is resolved on each call, after item registration has finished; it is
		// also the input for the DL, FR and KB recipes, which differ only by ingredient.
		return Ingredient.m_43927_(new ItemStack[] {new ItemStack(BlockEffectModItems.EMPTYORB.get())}).test(input);
	}

	public boolean isIngredient(ItemStack ingredient) {
		return Ingredient.m_43927_(new ItemStack[] {new ItemStack(Items.f_42501_)}).test(ingredient);
	}

	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		return !isInput(input) ? ItemStack.f_41583_ : !isIngredient(ingredient) ? ItemStack.f_41583_ : new ItemStack(BlockEffectModItems.SPEEDORBCOMMON.get());
	}
}
