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
public class CommonorbREGBrewingRecipe implements IBrewingRecipe {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork moves the add onto the main thread after parallel setup, keeping the shared
		// registry out of concurrent access.
		event.enqueueWork(() -> BrewingRecipeRegistry.addRecipe(new CommonorbREGBrewingRecipe()));
	}

	@Override
	public boolean isInput(ItemStack input) {
		return Ingredient.m_43927_(new ItemStack[]{new ItemStack(BlockEffectModItems.RENFORCED_EMPTYORB.get())}).test(input);
	}

	@Override
	public boolean isIngredient(ItemStack ingredient) {
		// The block is turned into an ItemStack so it matches the block's item form in the
		// ingredient slot.
		return Ingredient.m_43927_(new ItemStack[]{new ItemStack(Blocks.f_50073_)}).test(ingredient);
	}

	@Override
	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		// getOutput re-checks both predicates; a failed pair returns f_41583_.
		if (isInput(input) && isIngredient(ingredient))
			return new ItemStack(BlockEffectModItems.REGENERATIONORBCOMMON.get());
		return ItemStack.f_41583_;
	}
}
