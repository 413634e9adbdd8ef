/*
 * Checks coins, effect pads and their config on one shared NeoForge session, with each test
 * scripting console commands at its own spot and matching the printed output.
 */
package net.pelvalin;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 3 (player variables), 4 and 5 (vanilla effect pads and their config), 6 (custom effect blocks). */
class PlayerVariablesAndEffectPadJobsTest {
	static GameSession game;

	@BeforeAll
	static void boot() throws Exception {
		game = GameSession.start("neoforge");
	}

	@Test
	void coinsReachTheInventoryHudAndSurviveDeath() {
		// Walks onto a coin block, then falls from y 120 and dies; the 80 ticks cover the fall and
		// the respawn before the inventory screen is opened.
		String out = game.run("setblock 20 64 20 block_effect:silver_coin_block", "tp 20.5 64 20.5", "tick 3",
				"tp 20.5 120 25.5", "tick 80", "key inventory", "screen", "close", "player");
		assertTrue(out.contains("[respawn]"), out);
		// The coin total of 105 must show in the HUD and in the player data alike.
		assertTrue(out.contains("[hud] Coins: 105"), out);
		assertTrue(out.contains("money:105.0d"), out);
	}

	@Test
	void modifierSettingsAreSavedOnThePadAndGivenOnStep() {
		String out = game.run("tp 30.5 64 0.5", "give block_effect:jumpboost_block", "useon 30 63 2 up",
				"give block_effect:blockeffect_modifier", "useon 30 64 2 up", "type 0 12", "type 1 3", "click 2", "close",
				"block 30 64 2", "tp 30.5 65 2.5", "tick 3", "player");
		// The modifier's typed values 12 and 3, plus the click, are saved on the pad as time,
		// level and noparticle.
		assertTrue(out.contains("{time:12.0d,level:3.0d,noparticle:1b}"), out);
		// 12 × 20 = 240 ticks, so the pad's time is in seconds, and level 3 is passed on
		// unchanged.
		assertTrue(out.contains("minecraft:jump_boost level 3 240 ticks"), out);
	}

	@Test
	void twigWrenchCapsTimeAndFixesLevel() {
		String out = game.run("tp 40.5 64 0.5", "give block_effect:resistanceblock", "useon 40 63 2 up",
				"give block_effect:twig_wrench", "useon 40 64 2 up", "type 0 50", "close", "block 40 64 2");
		// Asking for a time of 50 through the twig wrench stores 10, and the level stays at 1.
		assertTrue(out.contains("{time:10.0d,level:1.0d,noparticle:0b}"), out);
	}

	@Test
	void customEffectPadKeepsItsConfig() {
		String out = game.run("tp 50.5 64 0.5", "give block_effect:vampireblock", "useon 50 63 2 up",
				"give block_effect:blockeffect_modifier", "useon 50 64 2 up", "type 0 7", "type 1 2", "close",
				"block 50 64 2", "tp 50.5 65 2.5", "tick 3", "player");
		assertTrue(out.contains("EffectPadBlockEntity {ForgeData:{time:7.0d,level:2.0d,noparticle:0b}}"), out);
		// A time of 7 and a level of 2 give 7 × 20 = 140 ticks of vampire at level 2.
		assertTrue(out.contains("block_effect:vampire level 2 140 ticks"), out);
	}

	@Test
	void dizzyBlockGivesDizzy() {
		String out = game.run("tp 60.5 64 0.5", "give block_effect:dizzy_effect_block", "useon 60 63 2 up",
				"tp 60.5 65 2.5", "tick 3", "player");
		// A dizzy pad with no configuration gives level 3 for 100 ticks.
		assertTrue(out.contains("block_effect:dizzy level 3 100 ticks"), out);
	}

	@Test
	void gravityComesBackWhenFlippedGravityEnds() {
		// Steps on the pad, then moves off it and waits 140 ticks so the flipped gravity ends.
		String out = game.run("tp 70.5 64 0.5", "give block_effect:flipped_gravity_effect_block", "useon 70 63 2 up",
				"tp 70.5 65 2.5", "tick 3", "tp 75.5 64 5.5", "tick 140", "player");
		// An x motion of 0 and a negative y means the player is falling normally again.
		assertTrue(out.contains("motion 0.000 -"), out);
	}
}
