/*
 * Brewing recipe that turns a BlockEffectModItems.RENFORCED_EMPTYORB input plus an Items.f_42585_
 * ingredient into HOT_REINFORCED_EMPTYORB, registered during common setup.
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
public class HotReinforcedorbrBrewingRecipe implements IBrewingRecipe {

	/**
	 * The class's mod-bus subscriber annotation is what finds this handler. If the annotation or
	 * the static modifier were removed, the handler would not run and the recipe would never be
	 * added.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		event.enqueueWork(() -> {
			BrewingRecipeRegistry.addRecipe(new HotReinforcedorbrBrewingRecipe());
		});
	}

	@Override
	public boolean isInput(ItemStack input) {
		return Ingredient.m_43927_(new ItemStack(BlockEffectModItems.RENFORCED_EMPTYORB.get())).test(input);
	}

	@Override
	public boolean isIngredient(ItemStack ingredient) {
		// A fresh Ingredient is made on each call, so nothing is cached between brewing-stand
		// checks.
		return Ingredient.m_43927_(new ItemStack(Items.f_42585_)).test(ingredient);
	}

	@Override
	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		if ((isInput(input) && isIngredient(ingredient))) {
			return new ItemStack(BlockEffectModItems.HOT_REINFORCED_EMPTYORB.get());
		}
		// Fallback for any pair other than the reinforced orb with this ingredient.
		return ItemStack.f_41583_;
	}
}
