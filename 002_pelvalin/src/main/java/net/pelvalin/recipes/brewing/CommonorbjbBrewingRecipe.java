/*
 * Brewing recipe that turns a BlockEffectModItems.EMPTYORB input plus an Items.f_42648_ ingredient
 * into JUMPBOOST_ORBCOMMON, the same output Commonorbjb2BrewingRecipe gives for a different
 * ingredient.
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
public class CommonorbjbBrewingRecipe implements IBrewingRecipe {

	/**
	 * This static handler is found through the mod-bus annotation on the class, and it adds one
	 * instance to the registry each time the setup event fires.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		event.enqueueWork(() -> {
			BrewingRecipeRegistry.addRecipe(new CommonorbjbBrewingRecipe());
		});
	}

	@Override
	public boolean isInput(ItemStack input) {
		// A new single-stack Ingredient is built on every call, and the orb is looked up with
		// get() at that moment rather than when the class loads.
		return Ingredient.m_43927_(new ItemStack(BlockEffectModItems.EMPTYORB.get())).test(input);
	}

	@Override
	public boolean isIngredient(ItemStack ingredient) {
		return Ingredient.m_43927_(new ItemStack(Items.f_42648_)).test(ingredient);
	}

	@Override
	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		if ((isInput(input) && isIngredient(ingredient))) {
			return new ItemStack(BlockEffectModItems.JUMPBOOST_ORBCOMMON.get());
		}
		return ItemStack.f_41583_;
	}
}
