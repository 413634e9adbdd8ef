/*
 * Checks the grappling hook, checkpoint tools, ikaite and arcane gold gear, coins, market, tick
 * clock and magnet on one shared NeoForge session. number() pulls the first regex group out of
 * console text as a double, and money() runs "player" to read the money variable through it, so
 * each money check costs one extra console run. The market test reaches past the console: it adds
 * an offer on the block entity directly, and it clicks the open screen at a point computed from
 * two of the screen's int fields, which intField reads through reflection.
 */
package net.pelvalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.pelvalin.block.entity.MarketBlockEntity;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 14 (grappling hook), 15 (checkpoint tools), 16 (ikaite / arcane gold), 17 (coins, market), 19 (tick clock), 20 (magnet). */
class ToolsMarketMagnetJobsTest {
	static GameSession game;

	@BeforeAll
	static void boot() throws Exception {
		game = GameSession.start("neoforge");
	}

	private static double number(String out, String regex) {
		Matcher m = Pattern.compile(regex).matcher(out);
		// Fails with the full output when nothing matches, so callers always get a number back.
		assertTrue(m.find(), out);
		return Double.parseDouble(m.group(1));
	}

	private static double money() {
		// For example, "money:105.0d" yields 105.0; the character class also accepts a minus sign.
		return number(game.run("player"), "money:([-0-9.]+)d");
	}

	@Test
	void grapplingHookPullsThePlayerTowardsWhereItLatched() {
		// the player looks south (+z); the hook flies that way, lands on the ground and pulls him after it
		String out = game.run("gamemode survival", "sneak off", "tp 0.5 64 100.5", "give block_effect:grappling_hook", "use", "tick 25", "player");
		// Starting from z 100.5, a final z above 103.5 means a pull of more than 3 blocks.
		assertTrue(number(out, "position \\S+ \\S+ (\\S+)") > 103.5, out);
		// Each throw of the hook costs 1 durability.
		assertTrue(out.contains("block_effect:grappling_hook damage 1"), out);
	}

	@Test
	void checkpointTeleporterReturnsToTheCheckpointSteppedOn() {
		// stands still first: motion left from an earlier pull would slide him off the pad
		String out = game.run("gamemode survival", "tp 35.5 64 35.5", "tick 40", "setblock 30 63 30 block_effect:checkpoint", "tp 30.5 64 30.5", "tick 2",
				"tp 40.5 64 40.5", "give block_effect:checkpointteleporter", "use", "player");
		// The teleporter returns the player to the centre of the pad, one block above it.
		assertTrue(out.contains("position 30.50 64.00 30.50"), out);
	}

	@Test
	void ikaiteToolsRunTheirRightClickAndBreakProcedures() {
		String out = game.run("gamemode survival", "tp -20.5 64 0.5", "give block_effect:ikaite_axe", "use", "player");
		// Using the axe gives Strength at level 2.
		assertTrue(out.contains("minecraft:strength level 2"), out);
		// The same use costs the axe 10 durability.
		assertTrue(out.contains("block_effect:ikaite_axe damage 10"), out);
		out = game.run("give block_effect:ikaite_pickaxe", "break -21 63 0", "player");
		// Breaking the block under the player with the pickaxe gives Haste at level 1.
		assertTrue(out.contains("minecraft:haste level 1"), out);
	}

	@Test
	void ikaiteAndArcaneGoldWeaponsMarkTheMobTheyHit() {
		String out = game.run("gamemode survival", "tp -40.5 64 0.5", "summon minecraft:zombie -40.5 64 2.5", "give block_effect:ikaite_sword",
				"attack", "tick 11", "give block_effect:arcane_gold_sword", "attack");
		// The 11 ticks after the ikaite hit let the zombie's hurt invulnerability pass; the hit
		// itself did 4 damage (20 to 16) and applied Slowness 1 for 60 ticks.
		assertTrue(out.contains("[attack] minecraft:zombie health 16.0/20.0 effects: minecraft:slowness level 1 60 ticks"), out);
		// The arcane gold sword's hit adds Glowing for 100 ticks.
		assertTrue(out.contains("minecraft:glowing level 1 100 ticks"), out);
		// the ikaite hoe does no damage of its own: only Strength (+3) lets it hit and weaken the mob
		out = game.run("tick 11", "give block_effect:ikaite_hoe", "effect minecraft:strength 1 1", "attack");
		// The hoe's hit must leave Weakness 1 for 60 ticks.
		assertTrue(out.contains("minecraft:weakness level 1 60 ticks"), out);
	}

	@Test
	void fullIkaiteSetWornRaisesMaxHealth() {
		String out = game.run("gamemode survival", "give block_effect:ikaite_armor_helmet", "use", "give block_effect:ikaite_armor_chestplate", "use",
				"give block_effect:ikaite_armor_leggings", "use", "give block_effect:ikaite_armor_boots", "use", "tick 1", "player");
		// Each "use" puts on the held piece, and the chestplate lands in armor slot 2.
		assertTrue(out.contains("armor2=1 block_effect:ikaite_armor_chestplate"), out);
		// Wearing the full set raises the maximum health to 24.
		assertTrue(out.contains("/24.0"), out);
	}

	@Test
	void arcaneGoldToolRepairsItselfOverTime() {
		String out = game.run("gamemode survival", "give block_effect:arcane_gold_shovel", "break -30 63 5", "player");
		// One block break costs the shovel 1 durability.
		assertTrue(out.contains("arcane_gold_shovel damage 1"), out);
		// the break adds 20 to the repair counter; 600 mends one point
		out = game.run("tick 579", "player");
		// 20 + 579 = 599, one short of 600, so the shovel is still at damage 1.
		assertTrue(out.contains("arcane_gold_shovel damage 1"), out);
		out = game.run("tick 1", "player");
		// At 600 the point is mended, and the line shows the id followed straight by its data,
		// with no damage entry.
		assertTrue(out.contains("held (slot 0): 1 block_effect:arcane_gold_shovel {"), out);
	}

	@Test
	void coinAddsMoneyAndMarketSellsAnOffer() throws Exception {
		game.run("gamemode survival");
		// The baseline is read first, because earlier tests may have changed the money.
		double before = money();
		String out = game.run("give block_effect:gold_coin 2", "use", "player");
		// Only one of the two coins is used, so 1 is left in the hand.
		assertTrue(out.contains("held (slot 0): 1 block_effect:gold_coin"), out);
		// The gold coin adds 15 money.
		assertEquals(before + 15, money());

		game.run("tp 50.5 64 50.5", "give block_effect:market", "useon 50 63 50 up");
		BlockPos pos = new BlockPos(50, 64, 50);
		// listing needs the offer slot filled by a mouse drag, which the console has no command for
		((MarketBlockEntity) game.start.game.level.getBlockEntity(pos)).addOffer(new ItemStack(Items.EMERALD, 3), 10, 0, "");
		// The offer added on the block entity is 3 emeralds with 10 as the price paid below; the
		// bronze coin is used on the block to open its screen.
		out = game.run("give block_effect:bronze_coin", "useon 50 64 50 up");
		assertTrue(out.contains("opened MarketgeneralScreen"), out);
		// a left click on the first offer cell of the grid
		Object screen = game.start.game.mc.screen;
		// The click point is measured from the two values read into left and top.
		int left = intField(screen, "f_97735_"), top = intField(screen, "f_97736_");
		// The fixed offsets, 38 across and 49 down, reach the first offer cell; button 0 is the
		// left button.
		game.start.game.mc.screen.m_6375_(left + 12 + 26, top + 28 + 21, 0);
		out = game.run("tick 1", "player");
		assertTrue(out.contains("Purchased"), out);
		assertTrue(out.contains("minecraft:emerald"), out);
		// The money rose by 15 from the coin and fell by 10 for the offer.
		assertEquals(before + 15 - 10, money());
		// The sold offer is removed from the block's data.
		assertTrue(game.run("block 50 64 50").contains("offers:[]"));
	}

	private static int intField(Object o, String name) throws Exception {
		// Walks up from the runtime class, because the field may be declared in a superclass;
		// setAccessible lets a private field be read.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.getInt(o);
			} catch (NoSuchFieldException e) {
				// up the hierarchy
			}
		}
		// Reached only when no class in the chain declares the field.
		throw new NoSuchFieldException(name);
	}

	@Test
	void tickClockChangesTheServerTickRateInCreativeOnly() {
		String out = game.run("gamemode survival", "sneak off", "give block_effect:tick_controller_clock", "use");
		// In survival the clock refuses with a no-permission message.
		assertTrue(out.contains("tick_controller_no_permission"), out);
		out = game.run("gamemode creative", "use", "use", "attack");
		// In creative, two uses and an attack bring the rate to 21.
		assertTrue(out.contains("tick_rate_set 21"), out);
		// The server's tick rate manager must hold the new rate, not just the message.
		assertEquals(21.0F, game.start.game.server.tickRateManager().tickrate());
		game.run("sneak on", "attack", "sneak off", "gamemode survival");
		// A sneaking attack sets the rate to 16; sneak and survival mode are then restored for
		// later tests.
		assertEquals(16.0F, game.start.game.server.tickRateManager().tickrate());
	}

	@Test
	void magnetPullsAnIronBlockButNotGlass() {
		// The iron block is 5 blocks east and 3 up, and the glass is 4 blocks south; the magnet is
		// held for 40 ticks before the coin replaces it for 100 ticks.
		String out = game.run("gamemode survival", "tp 70.5 64 70.5", "setblock 75 67 70 minecraft:iron_block", "setblock 70 64 74 minecraft:glass",
				"give block_effect:magnet", "tick 40", "give block_effect:bronze_coin", "tick 100", "block 75 67 70", "block 70 64 74");
		// The iron block has left its spot.
		assertTrue(out.contains("75 67 70 = Block{minecraft:air}"), out);
		// The glass stays where it was placed.
		assertTrue(out.contains("70 64 74 = Block{minecraft:glass}"), out);
		// it fell where the magnet drew it, nearer the player
		assertTrue(game.run("block 75 64 70").contains("minecraft:air"));
	}
}
