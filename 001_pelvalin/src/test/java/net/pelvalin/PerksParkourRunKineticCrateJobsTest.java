/*
 * Checks perks, parkour runs, kinetic blocks, fans, carry cubes, ropes, ziplines and crates on one
 * shared NeoForge session. Each test scripts placements, key presses, screen clicks and ticks as
 * console commands and then matches the printed output. Longer scripts are built as lists, with
 * loops adding a step for each block along a path, and are passed to run() as an array. Game mode,
 * world changes and player data carry over between tests, so each test works in its own area of
 * the world, and most set survival mode first.
 */
package net.pelvalin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 18 (perks), 22 (parkour run), 23 (kinetic blocks), 24 (wood crates) on NeoForge. */
class PerksParkourRunKineticCrateJobsTest {
	static GameSession game;

	@BeforeAll
	static void boot() throws Exception {
		game = GameSession.start("neoforge");
	}

	@Test
	void perkShopBuysDashAndTheDashKeyGoesOnCooldown() {
		// A coin is used first to fund the purchase; the perk screen is printed with "screen" so
		// that its tier label can be checked.
		String out = game.run("gamemode survival", "tp 0.5 64 0.5", "give block_effect:ultimium_coin", "use", "tick 1",
				"key P", "click 3", "tick 1", "screen", "close", "key R", "tick 1", "player", "key R");
		assertTrue(out.contains("Perk upgraded: dash tier 1"), out);
		assertTrue(out.contains("text: Dash  1/5"), out);
		// The purchased tier is also stored in the player data, as a double.
		assertTrue(out.contains("perkDashTier:1.0d"), out);
		// The second R press comes while the cooldown from the first is still running.
		assertTrue(out.contains("Dash is on cooldown"), out);
	}

	@Test
	void parkourRunChargesTheEntryReachesACheckpointAndFinishesOnTheLeaderboard() {
		// Places an entry block and configures a price of 10 coins on it, then places checkpoint,
		// finish and leaderboard blocks. Back in survival, the player enters the run, crosses the
		// checkpoint, jumps and reaches the finish. The gamerule is switched on at the start and
		// off again at the end.
		String out = game.run("/gamerule blockEffectHideTimerWhileJumping true", "gamemode creative", "give block_effect:world_entry_block", "useon 100 63 0 up",
				"useon 100 64 0 up", "click 4", "type 5 10", "click 11",
				"give block_effect:checkpoint_zone_block", "useon 110 63 0 up",
				"give block_effect:finish_zone_block", "useon 120 63 0 up",
				"give block_effect:leaderboard_block", "useon 100 63 5 up",
				"gamemode survival", "give minecraft:air", "tp 100.5 65 0.5", "tick 3", "screen", "click 0", "tick 25",
				"tp 110.5 64 2.5", "tick 6", "jump", "tick 2", "player", "tp 120.5 64 -2.5", "tick 6", "block 100 64 5", "block 100 64 0",
				"/gamerule blockEffectHideTimerWhileJumping false");
		// The entry screen shows the configured price of 10 coins.
		assertTrue(out.contains("[screen]  text: screen.block_effect.world_entry.price_coins 10"), out);
		assertTrue(out.contains("message.block_effect.parkour_run.started Parkour"), out);
		assertTrue(out.contains("[actionbar] ⏱ 0:00"), out);
		assertTrue(out.contains("[actionbar] ✦ 0 message.block_effect.parkour_run.fails_label"), out);
		assertTrue(out.contains("be_parkour_run_active:1b"), out);
		assertTrue(out.contains("checkpointx:110.5d"), out);
		assertTrue(out.contains("message.block_effect.parkour_run.finished"), out);
		// The leaderboard block lists a finish time under the player's name.
		assertTrue(out.contains("times:[{name:\"Player\""), out);
		// The entry block stores the price type and amount it was given.
		assertTrue(out.contains("priceType:\"COINS\",priceAmount:10"), out);
		// the entry's warp sight wears off (its wobble turns the view) before the next test
		game.run("tick 10");
	}

	@Test
	void walkingOnFromOneCheckpointZoneFiresTheNext() {
		// Two checkpoint zones are placed in the row at z 30, at x 210 and x 222.
		List<String> cmds = new ArrayList<>(List.of("gamemode survival", "give block_effect:checkpoint_zone_block 2",
				"useon 210 63 30 up", "useon 222 63 30 up", "give minecraft:air"));
		// Walks from x 204 to 227 one block at a time, with 4 ticks at each step, crossing both
		// zones.
		for (int x = 204; x <= 227; x++)
			cmds.addAll(List.of("tp " + x + ".5 64 30.5", "tick 4"));
		cmds.add("player");
		String out = game.run(cmds.toArray(String[]::new));
		// After the walk, the saved checkpoint x is 218.5.
		assertTrue(out.contains("checkpointx:218.5d"), out);
		// leaving a zone by teleport also counts as leaving it
		out = game.run("tp 222.5 64 30.5", "tick 4", "tp 100.5 64 30.5", "tick 4", "tp 210.5 64 30.5", "tick 4", "player");
		// Teleporting onto the zone at 222, out to x 100 and then onto the zone at 210 must move
		// the checkpoint to 210.5.
		assertTrue(out.contains("checkpointx:210.5d"), out);
	}

	@Test
	void kineticPlatformGetsItsEndFromASneakClickAndCarriesItsRider() {
		// Places the platform, opens its config with the modifier, and sets its end with a sneak
		// click at z 12; the player then rides from z 5.5 for 40 ticks.
		String out = game.run("gamemode survival", "give block_effect:kinetic_platform_block", "useon -50 63 5 up",
				"give block_effect:blockeffect_modifier", "useon -50 64 5 up", "sneak on", "useon -50 63 12 up",
				"sneak off", "close", "tp -49.5 65 5.5", "tick 40", "player");
		assertTrue(out.contains("message.block_effect.platform.end_set -50 63 12"), out);
		assertTrue(out.contains("opened KineticPlatformConfigScreen"), out);
		// Takes the third value after the first "[player] position ", which is z.
		double z = Double.parseDouble(out.split("\\[player\\] position ")[1].split(" ")[2]);
		// A z above 7.0 means the rider was carried at least 1.5 blocks toward the end.
		assertTrue(z > 7.0, out);
	}

	@Test
	void aRiderStaysOnTheMovingPlatformAndSneakUseWithTheModifierStopsIt() {
		String out = game.run("gamemode survival", "sneak off", "setblock -60 70 5 block_effect:kinetic_platform_block",
				"give block_effect:blockeffect_modifier", "useon -60 70 5 up", "sneak on", "useon -60 70 12 up", "close",
				"tp -59.5 71 5.5", "tick 8", "player", "useon -60 70 7 up", "sneak off", "block -60 70 5");
		// After 8 ticks the rider is still at y 71, on top of the platform.
		assertTrue(out.contains("[player] position -59.50 71.00"), out);
		assertTrue(out.contains("message.block_effect.platform.suppressed"), out);
		// After the stop, the start position still holds the platform block.
		assertTrue(out.contains("-60 70 5 = Block{block_effect:kinetic_platform_block}"), out);
	}

	@Test
	void fanBlowsAwayFromThePlayerWhoPlacesIt() {
		String out = game.run("tp -60.5 64 0.5", "give block_effect:fan_block", "useon -60 63 3 up", "block -60 64 3");
		// The placer stands north of the spot, so the fan faces south, away from them.
		assertTrue(out.contains("-60 64 3 = Block{block_effect:fan_block}[facing=south]"), out);
	}

	@Test
	void carryCubeFollowsItsCarrierStepByStep() {
		// A use picks up the cube; after each teleport it sits at y 65, z 1, in line with the
		// player's block x. A last use at -27 65 1 puts it down.
		String out = game.run("gamemode survival", "give minecraft:air", "setblock -30 64 3 block_effect:carry_cube_block",
				"useon -30 64 3 up", "tp -29.5 64 0.5", "tick 5", "block -30 65 1", "tp -26.5 64 0.5", "tick 5",
				"block -27 65 1", "useon -27 65 1 up", "block -27 65 1");
		assertTrue(out.contains("-30 65 1 = Block{block_effect:carry_cube_block}[carried=true]"), out);
		assertTrue(out.contains("-27 65 1 = Block{block_effect:carry_cube_block}[carried=true]"), out);
		assertTrue(out.contains("-27 65 1 = Block{block_effect:carry_cube_block}[carried=false]"), out);
	}

	@Test
	void holdingJumpGrabsARopeAndAZipline() {
		// Uses the rope anchor twice and holds jump beside it for 5 ticks. Then links a zipline
		// anchor and holds jump for 2 ticks near it.
		String out = game.run("gamemode survival", "give minecraft:air",
				"setblock -70 70 5 block_effect:rope_anchor_block", "useon -70 70 5 down", "useon -70 70 5 down", "tp -68.5 64 5.5",
				"key key.jump 5", "player", "tick 20",
				"setblock -80 65 20 minecraft:stone", "setblock -80 66 2 block_effect:zipline_anchor_block",
				"tp -79.5 64 0.5", "useon -80 66 2 down", "tp -79.5 64 3.5", "tick 10", "key key.jump 2", "player", "tick 1");
		// Holding jump must attach the player to the rope.
		assertTrue(out.contains("rope_attached:1b"), out);
		// It must also attach the player to the zipline.
		assertTrue(out.contains("zipline_attached:1b"), out);
	}

	@Test
	void woodCrateIsPickedUpAndThrownWithAttack() {
		List<String> cmds = new ArrayList<>(List.of("gamemode survival", "give block_effect:oak_crate",
				"useon 50 63 0 up", "give minecraft:air", "tp 50.5 64 -2.5", "useon 50 64 0 up", "player", "attack",
				"tick 60", "player"));
		// Scans z 0 to 14 at y 64 to find where the thrown crate landed.
		for (int z = 0; z <= 14; z++)
			cmds.add("block 50 64 " + z);
		String out = game.run(cmds.toArray(String[]::new));
		// Index 1 is the report taken while carrying, and index 2 is the one taken 60 ticks after
		// the throw.
		String[] players = out.split("\\[player\\] position");
		assertTrue(players[1].contains("be_wood_crate_carried:\"oak\""), out);
		assertFalse(players[2].contains("be_wood_crate_carried"), out);
		// The crate's original spot is empty after the pickup.
		assertTrue(out.contains("[block] 50 64 0 = Block{minecraft:air}"), out);
		// Some block in the scan holds the landed oak crate.
		assertTrue(out.contains("= Block{block_effect:wood_crate}[wood=oak]"), out);
		// with a wall right ahead the throw breaks nothing
		out = game.run("give block_effect:oak_crate", "useon 60 63 3 up", "give minecraft:air", "tp 60.5 64 1.5",
				"useon 60 64 3 up", "setblock 60 65 2 minecraft:stone", "attack", "block 60 65 2", "setblock 60 65 2 minecraft:air", "attack");
		// Only the text after the first "[attack]" is checked, so the stone must still stand after
		// the throw into it.
		assertTrue(out.split("\\[attack\\]")[1].contains("60 65 2 = Block{minecraft:stone}"), out);
	}
}
