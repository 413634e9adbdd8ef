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
public class CommonorbVIBrewingRecipe implements IBrewingRecipe {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// The add goes through enqueueWork so it runs on the main thread, not concurrently with
		// other mods' setup.
		event.enqueueWork(() -> BrewingRecipeRegistry.addRecipe(new CommonorbVIBrewingRecipe()));
	}

	@Override
	public boolean isInput(ItemStack input) {
		return Ingredient.m_43927_(new ItemStack[]{new ItemStack(BlockEffectModItems.HARDENED_EMPTYORB.get())}).test(input);
	}

	@Override
	public boolean isIngredient(ItemStack ingredient) {
		// The vanilla item is wrapped in a one-stack Ingredient, and test decides the match.
		return Ingredient.m_43927_(new ItemStack[]{new ItemStack(Items.f_42406_)}).test(ingredient);
	}

	@Override
	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		// The pair is checked again, and a failed pair gets the f_41583_ constant.
		if (isInput(input) && isIngredient(ingredient))
			return new ItemStack(BlockEffectModItems.VITALISORBCOMMON.get());
		return ItemStack.f_41583_;
	}
}
