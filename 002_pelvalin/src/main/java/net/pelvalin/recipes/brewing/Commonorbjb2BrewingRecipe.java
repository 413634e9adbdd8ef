/*
 * Brewing recipe that turns a BlockEffectModItems.EMPTYORB input plus an Items.f_42518_ ingredient
 * into JUMPBOOST_ORBCOMMON; CommonorbjbBrewingRecipe gives the same orb from another ingredient.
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
public class Commonorbjb2BrewingRecipe implements IBrewingRecipe {

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork runs the addRecipe call on the main thread after parallel setup, so the
		// shared brewing registry is not changed by several threads at once.
		event.enqueueWork(() -> {
			BrewingRecipeRegistry.addRecipe(new Commonorbjb2BrewingRecipe());
		});
	}

	@Override
	public boolean isInput(ItemStack input) {
		return Ingredient.m_43927_(new ItemStack(BlockEffectModItems.EMPTYORB.get())).test(input);
	}

	@Override
	public boolean isIngredient(ItemStack ingredient) {
		return Ingredient.m_43927_(new ItemStack(Items.f_42518_)).test(ingredient);
	}

	@Override
	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		// Both checks are done again here, so a mismatched pair gets the fallback stack instead of
		// an orb.
		if ((isInput(input) && isIngredient(ingredient))) {
			return new ItemStack(BlockEffectModItems.JUMPBOOST_ORBCOMMON.get());
		}
		return ItemStack.f_41583_;
	}
}
