/*
 * Brewing recipe that turns a BlockEffectModItems.EMPTYORB input plus an Items.f_42677_ ingredient
 * into NIGHTVISIONORBCOMMON, registered through the mod event bus at common setup.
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

// The brewing recipe is added via the FMLCommonSetupEvent event
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonorbnvBrewingRecipe implements IBrewingRecipe {

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Registration is queued rather than run inside the handler, so it happens on the main
		// thread once the parallel setup work ends.
		event.enqueueWork(() -> {
			BrewingRecipeRegistry.addRecipe(new CommonorbnvBrewingRecipe());
		});
	}

	@Override
	public boolean isInput(ItemStack input) {
		return Ingredient.m_43927_(new ItemStack(BlockEffectModItems.EMPTYORB.get())).test(input);
	}

	@Override
	public boolean isIngredient(ItemStack ingredient) {
		return Ingredient.m_43927_(new ItemStack(Items.f_42677_)).test(ingredient);
	}

	@Override
	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		// getOutput does not rely on isInput and isIngredient having been checked first; it checks
		// both again and builds a new orb only if both pass.
		if ((isInput(input) && isIngredient(ingredient))) {
			return new ItemStack(BlockEffectModItems.NIGHTVISIONORBCOMMON.get());
		}
		return ItemStack.f_41583_;
	}
}
