/*
 * Registers a Forge brewing recipe that turns a RENFORCED_EMPTYORB input and the vanilla item
 * Items.f_42675_ into MADNESSORBCOMMON. init runs once on the mod bus during common setup. After
 * that the brewing registry asks isInput and isIngredient about stand slots, then asks getOutput
 * for the result.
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

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonorbMDBrewingRecipe implements IBrewingRecipe {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork defers the add until the parallel setup phase hands back to the main thread,
		// so the shared registry is not changed concurrently with other mods' setup handlers.
		event.enqueueWork(() -> BrewingRecipeRegistry.addRecipe(new CommonorbMDBrewingRecipe()));
	}

	@Override
	public boolean isInput(ItemStack input) {
		// A fresh single-item Ingredient is built on every call; .get() resolves the mod's
		// registered orb, which is available by common setup.
		return Ingredient.m_43927_(new ItemStack[]{new ItemStack(BlockEffectModItems.RENFORCED_EMPTYORB.get())}).test(input);
	}

	@Override
	public boolean isIngredient(ItemStack ingredient) {
		return Ingredient.m_43927_(new ItemStack[]{new ItemStack(Items.f_42675_)}).test(ingredient);
	}

	@Override
	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		// getOutput repeats both checks itself, so a mismatched pair handed to it directly never
		// yields an orb.
		if (isInput(input) && isIngredient(ingredient))
			return new ItemStack(BlockEffectModItems.MADNESSORBCOMMON.get());
		return ItemStack.f_41583_;
	}
}
