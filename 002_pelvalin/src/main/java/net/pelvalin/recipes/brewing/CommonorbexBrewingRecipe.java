package net.pelvalin.recipes.brewing;

import net.pelvalin.init.BlockEffectModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.brewing.IBrewingRecipe;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonorbexBrewingRecipe implements IBrewingRecipe {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork performs the add on the main thread after parallel setup, so the registry is
		// not changed concurrently.
		event.enqueueWork(() -> BrewingRecipeRegistry.addRecipe(new CommonorbexBrewingRecipe()));
	}

	@Override
	public boolean isInput(ItemStack input) {
		return Ingredient.m_43927_(new ItemStack[]{new ItemStack(BlockEffectModItems.RENFORCED_EMPTYORB.get())}).test(input);
	}

	@Override
	public boolean isIngredient(ItemStack ingredient) {
		// The Ingredient is built from a tag key, so every sapling item in the tag matches. A new
		// Ingredient is built on each call, so no tag contents are kept between calls.
		return Ingredient.m_204132_(ItemTags.create(new ResourceLocation("minecraft:saplings"))).test(ingredient);
	}

	@Override
	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		// Both predicates are checked again here; any other pair returns f_41583_.
		if (isInput(input) && isIngredient(ingredient))
			return new ItemStack(BlockEffectModItems.EX_ORBCOMMON.get());
		return ItemStack.f_41583_;
	}
}
