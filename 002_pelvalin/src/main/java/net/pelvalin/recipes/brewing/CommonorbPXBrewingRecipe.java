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

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonorbPXBrewingRecipe implements IBrewingRecipe {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork runs the add on the main thread after parallel setup, keeping registry
		// changes off worker threads.
		event.enqueueWork(() -> BrewingRecipeRegistry.addRecipe(new CommonorbPXBrewingRecipe()));
	}

	@Override
	public boolean isInput(ItemStack input) {
		return Ingredient.m_43927_(new ItemStack[]{new ItemStack(BlockEffectModItems.MAGICAL_EMPTYORB.get())}).test(input);
	}

	@Override
	public boolean isIngredient(ItemStack ingredient) {
		// Wrapping the block in new ItemStack matches the block's item form, which is what sits in
		// the ingredient slot.
		return Ingredient.m_43927_(new ItemStack[]{new ItemStack(Blocks.f_50111_)}).test(ingredient);
	}

	@Override
	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		// The pair is re-validated so the result never depends on the caller having filtered it; a
		// mismatch returns f_41583_.
		if (isInput(input) && isIngredient(ingredient))
			return new ItemStack(BlockEffectModItems.PIXIEORBCOMMON.get());
		return ItemStack.f_41583_;
	}
}
