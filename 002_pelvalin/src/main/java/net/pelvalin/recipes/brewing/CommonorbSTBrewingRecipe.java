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
public class CommonorbSTBrewingRecipe implements IBrewingRecipe {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Queued rather than run directly, so the add happens on the main thread after the
		// parallel setup work.
		event.enqueueWork(() -> BrewingRecipeRegistry.addRecipe(new CommonorbSTBrewingRecipe()));
	}

	@Override
	public boolean isInput(ItemStack input) {
		// A new Ingredient wrapping one orb stack is built on each test; nothing is cached between
		// calls.
		return Ingredient.m_43927_(new ItemStack[]{new ItemStack(BlockEffectModItems.MAGICAL_EMPTYORB.get())}).test(input);
	}

	@Override
	public boolean isIngredient(ItemStack ingredient) {
		return Ingredient.m_43927_(new ItemStack[]{new ItemStack(Items.f_42525_)}).test(ingredient);
	}

	@Override
	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		// If either check fails, the f_41583_ constant is returned instead of an orb.
		if (isInput(input) && isIngredient(ingredient))
			return new ItemStack(BlockEffectModItems.STARFLAREORBCOMMON.get());
		return ItemStack.f_41583_;
	}
}
