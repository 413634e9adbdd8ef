/*
 * Registers a brewing recipe in which HARDENED_EMPTYORB brewed with the item of Blocks.f_50069_
 * becomes HEAVYORBCOMMON. init adds a single instance during common setup. The brewing stand then
 * calls isInput, isIngredient and getOutput as it fills and brews.
 */
package net.pelvalin.recipes.brewing;

import net.pelvalin.init.BlockEffectModItems;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.brewing.IBrewingRecipe;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus=Mod.EventBusSubscriber.Bus.MOD)
public class CommonorbHVBrewingRecipe implements IBrewingRecipe {
    
    @SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
        // enqueueWork delays the registry write until it can run on the main thread.
        event.enqueueWork(() -> {
        	BrewingRecipeRegistry.addRecipe(new CommonorbHVBrewingRecipe());
        });
    }

	public boolean isInput(ItemStack input) {
		return Ingredient.m_43927_(new ItemStack[] {new ItemStack(BlockEffectModItems.HARDENED_EMPTYORB.get())}).test(input);
	}

	public boolean isIngredient(ItemStack ingredient) {
		// The ingredient is the block's item form, built through the ItemLike constructor of
		// ItemStack.
		return Ingredient.m_43927_(new ItemStack[] {new ItemStack(Blocks.f_50069_)}).test(ingredient);
	}

	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		// The Ingredients are rebuilt on each call, and a mismatch of either input or ingredient
		// gives ItemStack.f_41583_.
		return !isInput(input) ? ItemStack.f_41583_ : !isIngredient(ingredient) ? ItemStack.f_41583_ : new ItemStack(BlockEffectModItems.HEAVYORBCOMMON.get());
	}
}
