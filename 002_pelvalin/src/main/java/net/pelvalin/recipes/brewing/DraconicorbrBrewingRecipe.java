/*
 * Brewing recipe that turns a BlockEffectModItems.ENDER_HARDENEDORB input plus an Items.f_42735_
 * ingredient into DRACONICORB, added to the brewing registry during common setup.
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
public class DraconicorbrBrewingRecipe implements IBrewingRecipe {

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		event.enqueueWork(() -> {
			BrewingRecipeRegistry.addRecipe(new DraconicorbrBrewingRecipe());
		});
	}

	@Override
	public boolean isInput(ItemStack input) {
		// ENDER_HARDENEDORB is fetched with get() on each call, so this check only works once item
		// registration has filled that registry object.
		return Ingredient.m_43927_(new ItemStack(BlockEffectModItems.ENDER_HARDENEDORB.get())).test(input);
	}

	@Override
	public boolean isIngredient(ItemStack ingredient) {
		return Ingredient.m_43927_(new ItemStack(Items.f_42735_)).test(ingredient);
	}

	@Override
	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		if ((isInput(input) && isIngredient(ingredient))) {
			// Each match gives one DRACONICORB. The input and ingredient stacks are only read here
			// and are never changed.
			return new ItemStack(BlockEffectModItems.DRACONICORB.get());
		}
		return ItemStack.f_41583_;
	}
}
