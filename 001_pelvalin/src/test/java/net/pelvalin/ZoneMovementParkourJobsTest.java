/*
 * Drives a NeoForge session through console commands: it places zone, pad and parkour blocks, sets
 * them up through the modifier or a wrench menu, then ticks and reads the player or block back.
 * Each test builds at its own coordinates, so its blocks sit apart from those of the other tests
 * in the one shared session.
 */
package net.pelvalin;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 7 (effect zones), 8 (movement pads) and 21 (parkour blocks), driven from the console. */
class ZoneMovementParkourJobsTest {
	static GameSession game;

	@BeforeAll
	static void boot() throws Exception {
		game = GameSession.start("neoforge");
	}

	@Test
	void effectZoneConfiguredWithTheModifierGivesItsEffectInside() {
		// The zone is placed, its menu is opened with the modifier, and fields 0 to 5 are filled
		// before closing; the player's effects are read after 20 ticks.
		String out = game.run("give block_effect:effectzone", "tp 20.5 64 20.5", "useon 23 63 23 up",
				"give block_effect:blockeffect_modifier", "useon 23 64 23 up",
				"type 0 minecraft:speed", "type 1 10", "type 2 10", "type 3 10", "type 4 5", "type 5 2", "close",
				"tick 20", "player");
		assertTrue(out.contains("effects: minecraft:speed level 2"), out);
	}

	@Test
	void giveZoneGivesTheItemPutInItsSlot() {
		// the pearl put in the slot comes back on closing; the zone gives a second one
		String out = game.run("select 1", "give minecraft:ender_pearl", "select 0", "give block_effect:givezone",
				"tp 120.5 64 125.5", "useon 120 63 120 up", "give block_effect:blockeffect_modifier", "useon 120 64 120 up",
				"slot 29", "slot 0", "close", "tp 120.5 64 120.5", "tick 20", "player");
		assertTrue(out.contains("1=2 minecraft:ender_pearl"), out);
		// a click on the pearl that shows the zone's item takes nothing out
		out = game.run("tp 120.5 64 125.5", "useon 120 64 120 up", "slot 0", "close", "player");
		// The pearl count must stay at two, so the click changed neither the slot nor the
		// inventory.
		assertTrue(out.contains("[slot] 0: empty, carried empty") && out.contains("1=2 minecraft:ender_pearl"), out);
	}

	@Test
	void teleportBlockSendsThePlayerToTheTargetSavedByItsMenu() {
		String out = game.run("give block_effect:tpblock", "tp 40.5 64 42.5", "useon 40 63 40 up",
				"give block_effect:blockeffect_modifier", "useon 40 64 40 up", "type 0 5", "type 2 3", "close",
				"block 40 64 40", "tp 40.5 65 40.5", "tick 3", "player");
		// The saved 45 is the block's x of 40 plus the 5 typed into field 0.
		assertTrue(out.contains("tpx:45.0d"), out);
		// Expects x 45.50 and z 43.50: the block at 40 40 offset by 5 and 3, centred in the block,
		// with any y from 60 to 69.
		assertTrue(out.matches("(?s).*position 45\\.50 6\\d\\.\\d\\d 43\\.50.*"), out);
	}

	@Test
	void modularSlimeBlockBouncesByItsSavedElasticityWithoutFallDamage() {
		String out = game.run("give block_effect:modularslimeblock", "tp 60.5 64 62.5", "useon 60 63 60 up",
				"give block_effect:magical_wrench", "useon 60 64 60 up", "type 0 1.5", "close", "block 60 64 60",
				"tp 60.5 75 60.5", "tick 18", "player");
		// The 1.5 typed with the wrench is saved in the block's data under callback.
		assertTrue(out.contains("callback:1.5d"), out);
		// just after the bounce; 0.5, the default elasticity, would give about 0.5
		assertTrue(out.matches("(?s).*motion 0\\.000 1\\.\\d+ 0\\.000.*"), out);
		// Full health after falling from y 75 onto the block at 64 shows the landing did no fall
		// damage.
		assertTrue(out.contains("health 20.0/20.0"), out);
	}

	@Test
	void brittleBlockCrumblesAfterTheTimeSetWithAWrench() {
		String out = game.run("give block_effect:brittle_block", "tp 80.5 64 82.5", "useon 80 63 80 up",
				"give block_effect:twig_wrench", "useon 80 64 80 up", "type 0 1.5", "close", "useon 80 64 80 up", "screen",
				"close", "tp 80.5 65 80.5", "tick 40", "block 80 64 80");
		// Reopening the screen must show the saved 1.5 seconds, which is 30 ticks at 20 ticks a
		// second.
		assertTrue(out.contains("seconds\" value 1.5"), out);
		assertTrue(out.contains("break_time:1.5d"), out);
		// The 40 ticks spent standing on it exceed those 30, so by then the block must show as
		// hidden.
		assertTrue(out.contains("brittle_block}[hidden=true]"), out);
	}

	@Test
	void courseBorderWandBuildsAWallAlongTheWalkedPathAndSneakUseClearsIt() {
		// The first use at 200 63 200 starts the path, and the player then walks to 203 200 and
		// 203 203; the wand's blocks are read at y 93 after each of the two sneaking uses.
		String out = game.run("give block_effect:course_border_wand", "tp 200.5 64 200.5", "useon 200 63 200 up",
				"tp 203.5 64 200.5", "tick 2", "tp 203.5 64 203.5", "tick 2", "tp 208.5 64 208.5", "sneak on",
				"useon 203 63 203 up", "block 203 93 201", "useon 201 70 200 up", "block 203 93 203", "sneak off");
		// A fall block must stand at 203 93 201, on the walked path.
		assertTrue(out.contains("203 93 201 = Block{block_effect:course_border_fall_block}"), out);
		// After the second sneaking use, 203 93 203 must be air.
		assertTrue(out.contains("203 93 203 = Block{minecraft:air}"), out);
	}
}
