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

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonorbRESBrewingRecipe implements IBrewingRecipe {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork moves the add onto the main thread, because common setup listeners run in
		// parallel.
		event.enqueueWork(() -> BrewingRecipeRegistry.addRecipe(new CommonorbRESBrewingRecipe()));
	}

	@Override
	public boolean isInput(ItemStack input) {
		// .get() fetches the registered orb item; this resolves because common setup comes after
		// item registration.
		return Ingredient.m_43927_(new ItemStack[]{new ItemStack(BlockEffectModItems.MAGICAL_EMPTYORB.get())}).test(input);
	}

	@Override
	public boolean isIngredient(ItemStack ingredient) {
		return Ingredient.m_43927_(new ItemStack[]{new ItemStack(Items.f_42416_)}).test(ingredient);
	}

	@Override
	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		// Any pair that fails either check falls through to f_41583_ instead of producing an orb.
		if (isInput(input) && isIngredient(ingredient))
			return new ItemStack(BlockEffectModItems.RESISTANCEORBCOMMON.get());
		return ItemStack.f_41583_;
	}
}
