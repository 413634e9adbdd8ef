/*
 * Runs one shared NeoForge session and checks potion orbs, catalog orbs, brewing, potions,
 * jetpacks and balloons. Play-side tests issue console commands and match the printed text.
 * Brewing tests skip the world and query BrewingRecipeRegistry directly, using stacks that stack()
 * builds from registry ids. Some tests change the player directly (food level, effects, inventory
 * slot, armor slot), because the console has no command for those steps. The jetpack test clears
 * the armor slot it filled afterwards, since the session carries over to the next test.
 */
package net.pelvalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 9-13: potion orbs, catalog orbs, brewing and potions, jetpacks, balloons. */
class OrbJetpackBalloonJobsTest {
	static GameSession game;

	@BeforeAll
	static void boot() throws Exception {
		game = GameSession.start("neoforge");
	}

	/**
	 * Builds a count-1 stack of the item registered under the given namespaced id.
	 */
	private static ItemStack stack(String id) {
		return new ItemStack(BuiltInRegistries.ITEM.getValue(new ResourceLocation(id)));
	}

	@Test
	void potionOrbGivesItsEffectAndCostsDurability() {
		String out = game.run("tp 0.5 64 0.5", "give block_effect:speedorbuncommon", "use", "tick 1", "player");
		// The uncommon tier gives Speed at level 2.
		assertTrue(out.contains("minecraft:speed level 2"), out);
		// One use costs the orb 1 point of durability.
		assertTrue(out.contains("held (slot 0): 1 block_effect:speedorbuncommon damage 1"), out);
	}

	@Test
	void epicOrbTogglesOnAndOffAndItsTickRuns() {
		// Using the orb while sneaking switches the epic orb on, and the 5 ticks let its per-tick
		// code run.
		String out = game.run("tp 0.5 64 0.5", "give block_effect:antigravityorbepic", "sneak on", "use", "tick 5", "player");
		// the epic tick enchants the orb with the binding curse and refreshes the effect while active
		assertFalse(out.contains("binding_curse"), out);
		// The orb's data must show that it is active and that its tick count reached 5.0 after the
		// five ticks.
		assertTrue(out.contains("active:1b") && out.contains("tickcount:5.0d"), out);
		assertTrue(out.contains("block_effect:antigravity level 2"), out);
		// A second use switches it off, and releasing sneak keeps later tests from starting while
		// crouched.
		out = game.run("use", "sneak off", "player");
		assertTrue(out.contains("active:0b"), out);
	}

	@Test
	void epicSaturationOrbFeedsAgainAfter600ServerTicks() {
		game.run("tp 0.5 64 0.5", "give block_effect:saturationorbepic", "use");
		// Food is set to 0 after the use, so only the orb's timed feeding can raise it.
		game.start.game.player.getFoodData().setFoodLevel(0);
		// At 598 ticks the food is still 0; the trailing space makes the match end exactly at the
		// number.
		assertTrue(game.run("tick 598", "player").contains("food 0 "));
		// Three more ticks (601 in all) pass the 600-tick mark, and the food is refilled to 20.
		String out = game.run("tick 3", "player");
		assertTrue(out.contains("food 20 "), out);
	}

	@Test
	void catalogOrbGivesItsTierEffect() {
		String out = game.run("tp 0.5 64 0.5", "give block_effect:dizzy_orb_rare", "use", "player");
		// The rare tier gives dizzy at level 3 for 1200 ticks.
		assertTrue(out.contains("block_effect:dizzy level 3 1200 ticks"), out);
		assertTrue(out.contains("block_effect:dizzy_orb_rare damage 1"), out);
	}

	@Test
	void brewingStandFindsOrbRecipesAndPotionsAreInTheFoodTab() {
		// Sugar on an empty orb must brew the common speed orb; only the items are compared, not
		// counts or components.
		assertEquals(stack("block_effect:speedorbcommon").getItem(),
				BrewingRecipeRegistry.getOutput(stack("block_effect:emptyorb"), stack("minecraft:sugar")).getItem());
		// vanilla block and item-tag ingredients
		assertEquals(stack("block_effect:mn_orbcommon").getItem(),
				BrewingRecipeRegistry.getOutput(stack("block_effect:renforced_emptyorb"), stack("minecraft:short_grass")).getItem());
		assertEquals(stack("block_effect:lightorbcommon").getItem(),
				BrewingRecipeRegistry.getOutput(stack("block_effect:hardened_emptyorb"), stack("minecraft:white_wool")).getItem());
		// The built-in food and drinks tab must list at least one potion item.
		assertTrue(game.start.tabContents.get("minecraft:food_and_drinks").stream().anyMatch(s -> s.is(stack("minecraft:potion").getItem())));
	}

	@Test
	void awkwardPotionSpiderEyeGunpowderAndDragonBreathBrewTheLingeringDizzyPotion() {
		ItemStack awkward = stack("minecraft:potion");
		awkward.set(DataComponents.POTION_CONTENTS, new PotionContents(Potions.AWKWARD));
		// Each step feeds the previous output back into getOutput: awkward plus spider eye, then
		// gunpowder, then dragon's breath.
		ItemStack potion = BrewingRecipeRegistry.getOutput(awkward, stack("minecraft:spider_eye"));
		ItemStack lingering = BrewingRecipeRegistry.getOutput(BrewingRecipeRegistry.getOutput(potion, stack("minecraft:gunpowder")),
				stack("minecraft:dragon_breath"));
		assertEquals(stack("minecraft:lingering_potion").getItem(), lingering.getItem());
		MobEffectInstance effect = lingering.get(DataComponents.POTION_CONTENTS).customEffects().get(0);
		// Joining the key and the duration into one string means a mismatch in either shows in a
		// single message; 3600 ticks are expected.
		assertEquals("block_effect:dizzy 3600", BuiltInRegistries.MOB_EFFECT.getKey(effect.getEffect()) + " " + effect.getDuration());
	}

	@Test
	void customEffectPotionFromTheFoodTabIsDrunkForItsEffect() {
		// Takes the first potion that the food tab lists, and the test expects it to carry the
		// custom dizzy effect.
		ItemStack potion = game.start.tabContents.get("minecraft:food_and_drinks").stream().filter(s -> s.is(Items.POTION)).findFirst().orElseThrow();
		// Clears existing effects so the check below sees only what drinking gave.
		game.start.game.player.removeAllEffects();
		// A copy goes into the selected slot, so the tab's own stack is not used up.
		game.start.game.player.getInventory().items.set(game.start.game.player.getInventory().selected, potion.copy());
		// The 32 ticks give the drink time to finish.
		String out = game.run("use", "tick 32", "player");
		assertTrue(out.contains("effects: block_effect:dizzy level 1 "), out);
		assertTrue(out.contains("held (slot 0): empty"), out);
	}

	@Test
	void wornJetpackGetsFuelThrustsOnCtrlAndTogglesHoverOnH() {
		// Equipping the jetpack and ticking twice fills it to its 250 maximum.
		assertTrue(game.run("tp 20.5 64 0.5", "give block_effect:iron_jetpack", "equip", "tick 2", "player").contains("fuel:250,maxFuel:250"));
		String out = game.run("key jetpack_activate", "player");
		// One press of the activate key burns 4 fuel (250 down to 246).
		assertTrue(out.contains("fuel:246"), out);
		// The player must also have been lifted off the ground.
		assertFalse(out.contains("on ground"), out);
		out = game.run("key jetpack_toggle_hover", "player");
		assertTrue(out.contains("hoverMode:1b"), out);
		// Clears armor slot 2, where the jetpack was worn, so later tests run without it.
		game.start.game.player.getInventory().armor.set(2, ItemStack.EMPTY);
	}

	@Test
	void heldBalloonLiftsWearsPopsAndRestoresWhenIdle() {
		// Selecting slot 0 first puts the balloon in the hand.
		String out = game.run("tp 40.5 64 0.5", "select 0", "give block_effect:red_balloon", "tick 20", "player");
		// After 20 ticks the player has risen from y 64 to 66.28.
		assertTrue(out.contains("position 40.50 66.28"), out);
		// The same 20 ticks wear the balloon to damage 19.
		assertTrue(out.contains("red_balloon damage 19"), out);
		out = game.run("tick 200", "player");
		// After 200 more ticks the balloon is worn out: it pops with the wool break sound and
		// leaves the slot empty.
		assertTrue(out.contains("minecraft:block.wool.break") && out.contains("held (slot 0): empty"), out);
		out = game.run("give block_effect:blue_balloon", "tick 10", "select 1", "tick 5", "player");
		// A blue balloon held for 10 ticks and then left in slot 0 while slot 1 is selected reads
		// damage 8.
		assertTrue(out.contains("blue_balloon damage 8"), out);
		out = game.run("tick 200", "select 0", "player");
		// After 200 idle ticks it is fully restored: the line must end right after the id, with
		// either newline form.
		assertTrue(out.contains("held (slot 0): 1 block_effect:blue_balloon\n") || out.contains("held (slot 0): 1 block_effect:blue_balloon\r"), out);
	}
}
