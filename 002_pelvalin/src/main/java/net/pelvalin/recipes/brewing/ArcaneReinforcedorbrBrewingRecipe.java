/*
 * Adds one brewing-stand recipe in which a HOT_REINFORCED_EMPTYORB in a bottle slot, brewed with
 * Items.f_42584_ as the ingredient, becomes ENDER_HARDENEDORB. The static init registers an
 * instance during common setup. After that, the brewing stand asks isInput and isIngredient
 * whether slot contents fit, and asks getOutput for the product.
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
public class ArcaneReinforcedorbrBrewingRecipe implements IBrewingRecipe {
    
    @SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
        // Setup events run in parallel across mods, so the registry write is passed to
        // enqueueWork, which runs it later on the main thread.
        event.enqueueWork(() -> {
        	BrewingRecipeRegistry.addRecipe(new ArcaneReinforcedorbrBrewingRecipe());
        });
    }

	public boolean isInput(ItemStack input) {
		return Ingredient.m_43927_(new ItemStack[] {new ItemStack(BlockEffectModItems.HOT_REINFORCED_EMPTYORB.get())}).test(input);
	}

	public boolean isIngredient(ItemStack ingredient) {
		return Ingredient.m_43927_(new ItemStack[] {new ItemStack(Items.f_42584_)}).test(ingredient);
	}

	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		// The input is tested before the ingredient, and a mismatch in either returns
		// ItemStack.f_41583_ instead of a new orb.
		return !isInput(input) ? ItemStack.f_41583_ : !isIngredient(ingredient) ? ItemStack.f_41583_ : new ItemStack(BlockEffectModItems.ENDER_HARDENEDORB.get());
	}
}
