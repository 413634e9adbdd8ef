/*
 * Brewing recipe that turns a BlockEffectModItems.RENFORCED_EMPTYORB input plus an Items.f_42410_
 * ingredient into SATURATIONORBCOMMON, added to the brewing registry during common setup.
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
public class CommonorbsaturationBrewingRecipe implements IBrewingRecipe {

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		event.enqueueWork(() -> {
			BrewingRecipeRegistry.addRecipe(new CommonorbsaturationBrewingRecipe());
		});
	}

	@Override
	public boolean isInput(ItemStack input) {
		// The input is the reinforced orb, not EMPTYORB, so a plain empty orb paired with the same
		// ingredient does not match this recipe.
		return Ingredient.m_43927_(new ItemStack(BlockEffectModItems.RENFORCED_EMPTYORB.get())).test(input);
	}

	@Override
	public boolean isIngredient(ItemStack ingredient) {
		return Ingredient.m_43927_(new ItemStack(Items.f_42410_)).test(ingredient);
	}

	@Override
	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		if ((isInput(input) && isIngredient(ingredient))) {
			return new ItemStack(BlockEffectModItems.SATURATIONORBCOMMON.get());
		}
		// Any other pair gets this fallback constant instead of an orb, including a valid input
		// with the wrong ingredient.
		return ItemStack.f_41583_;
	}
}
