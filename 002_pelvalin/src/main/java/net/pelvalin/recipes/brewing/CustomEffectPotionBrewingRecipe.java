package net.pelvalin.recipes.brewing;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.pelvalin.content.CustomEffectCatalog;
import net.pelvalin.content.CustomEffectEntry;
import net.pelvalin.content.CustomEffectPotionHelper;
import net.pelvalin.init.BlockEffectPerksNewContent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.brewing.IBrewingRecipe;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * The custom-effect potions of each catalog row and of flipped gravity: awkward potion + the row's
 * ingredient gives its potion, that potion + gunpowder its splash potion, and the splash potion +
 * dragon's breath its lingering potion. The MOD bus is needed because FMLCommonSetupEvent is
 * posted there.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CustomEffectPotionBrewingRecipe implements IBrewingRecipe {
	private final Predicate<ItemStack> input;
	private final Item ingredient;
	private final Supplier<ItemStack> output;

	private CustomEffectPotionBrewingRecipe(Predicate<ItemStack> input, Item ingredient, Supplier<ItemStack> output) {
		this.input = input;
		this.ingredient = ingredient;
		this.output = output;
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Rows go in catalog order: where two share an ingredient (feather, ender eye), the brewing
		// stand takes the first match, so the earlier row is brewed.
		event.enqueueWork(() -> {
			for (CustomEffectEntry entry : CustomEffectCatalog.ENTRIES)
				addRecipes(entry);
			addRecipes(BlockEffectPerksNewContent.FLIPPED_GRAVITY);
		});
	}

	private static void addRecipes(CustomEffectEntry entry) {
		int duration = entry.potionDurationTicks();
		int amplifier = entry.potionAmplifier();
		BrewingRecipeRegistry.addRecipe(new CustomEffectPotionBrewingRecipe(CustomEffectPotionHelper::isAwkwardPotion, entry.ingredient(),
				() -> CustomEffectPotionHelper.effectPotion(entry.effect(), duration, amplifier)));
		BrewingRecipeRegistry.addRecipe(new CustomEffectPotionBrewingRecipe(
				stack -> CustomEffectPotionHelper.matchesEffectPotion(stack, entry.effect(), duration, amplifier), Items.GUNPOWDER,
				() -> CustomEffectPotionHelper.splashEffectPotion(entry.effect(), duration, amplifier)));
		BrewingRecipeRegistry.addRecipe(new CustomEffectPotionBrewingRecipe(
				stack -> CustomEffectPotionHelper.matchesSplashEffectPotion(stack, entry.effect(), duration, amplifier), Items.DRAGON_BREATH,
				() -> CustomEffectPotionHelper.lingeringEffectPotion(entry.effect(), duration, amplifier)));
	}

	@Override
	public boolean isInput(ItemStack input) {
		return this.input.test(input);
	}

	@Override
	public boolean isIngredient(ItemStack ingredient) {
		return ingredient.is(this.ingredient);
	}

	@Override
	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		if (isInput(input) && isIngredient(ingredient))
			return output.get();
		return ItemStack.EMPTY;
	}
}
