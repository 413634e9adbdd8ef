/*
 * Drives one shared NeoForge game session with text commands and checks what it prints: block
 * states after placing and using items, sapling growth, the features biome loading adds, ore
 * placement and block ticks while the server is frozen. Each test hands command strings to
 * game.run and asserts on the returned text. All tests share one world, so each works at its own
 * coordinates (x 20 to 22, 30, 40, 50 to 80).
 */
package net.pelvalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.GameRules;
import net.pelvalin.world.features.ores.AdobeBlockFeature;
import net.pelvalin.world.features.ores.ArcaneGoldOreFeature;
import net.pelvalin.world.features.ores.IkaiteOreFeature;
import net.pelvalin.world.features.ores.LoamblockFeature;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 31 (building blocks) and 36 (world generation), plus the game loop's tick rate, on NeoForge. */
class BuildingBlocksWorldgenJobsTest {
	/**
	 * One session for the whole class. Whatever a test changes in its world, including game rules,
	 * is still there for later tests.
	 */
	static GameSession game;

	@BeforeAll
	static void boot() throws Exception {
		game = GameSession.start("neoforge");
	}

	@Test
	void jarrahSetPlacesAndWorks() {
		// The log placed on top of 20 63 0 sits at 20 64 0, where the axe then strips it. The
		// door's lower half is at 21 64 0, and a second use there leaves it open, as the assertion
		// at 736 expects.
		String out = game.run("give block_effect:jarrah_log", "useon 20 63 0 up", "give block_effect:ikaite_axe", "useon 20 64 0 up",
				"block 20 64 0", "give block_effect:jarrah_door", "useon 21 63 0 up", "select 1", "useon 21 64 0 north", "block 21 64 0",
				"block 21 65 0", "give block_effect:infused_obsidian_block", "useon 22 63 0 up", "block 22 64 0");
		assertTrue(out.contains("20 64 0 = Block{block_effect:stripped_jarrah_log}[axis=y]"), out);
		assertTrue(out.contains("21 64 0 = Block{block_effect:jarrah_door}[half=lower,facing=south,open=true"), out);
		assertTrue(out.contains("21 65 0 = Block{block_effect:jarrah_door}[half=upper"), out);
		assertTrue(out.contains("22 64 0 = Block{block_effect:infused_obsidian_block}"), out);
	}

	@Test
	void jarrahSaplingGrowsTheJarrahTree() {
		// A random tick speed of 4096 lets the sapling grow within 300 ticks. The finally block
		// puts it back to 3 so later tests run at the usual rate.
		game.start.game.level.getGameRules().getRule(GameRules.RULE_RANDOMTICKING).set(4096, null);
		try {
			String out = game.run("setblock 30 64 30 block_effect:jarrah_sapling", "tick 300", "block 30 64 30", "block 30 66 30");
			assertTrue(out.contains("30 64 30 = Block{block_effect:jarrah_log}"), out);
			assertTrue(out.contains("30 66 30 = Block{block_effect:jarrah_log}"), out);
		} finally {
			game.start.game.level.getGameRules().getRule(GameRules.RULE_RANDOMTICKING).set(3, null);
		}
	}

	@Test
	void biomeLoadingAddsTheOresAndTheJarrahTree() {
		// Lists are compared in order. Plains get no added features, so the lookup is null.
		assertEquals(List.of("block_effect:jarrah_tree", "block_effect:arcane_gold_ore"), game.start.biomeFeatures.get("block_effect:red_outback"));
		assertEquals(List.of("block_effect:loamblock", "block_effect:adobe_block"), game.start.biomeFeatures.get("minecraft:river"));
		assertEquals(List.of("block_effect:ikaite_ore"), game.start.biomeFeatures.get("minecraft:frozen_peaks"));
		assertEquals(null, game.start.biomeFeatures.get("minecraft:plains"));
	}

	@Test
	void oreFeaturesPlaceTheirOreInStone() {
		var level = game.start.game.level;
		var ores = List.of(LoamblockFeature.CONFIGURED_FEATURE, AdobeBlockFeature.CONFIGURED_FEATURE, ArcaneGoldOreFeature.CONFIGURED_FEATURE, IkaiteOreFeature.CONFIGURED_FEATURE);
		// Each ore is placed with seed 1 at x 50, 60, 70, 80, y 40.
		for (int i = 0; i < ores.size(); i++)
			assertTrue(ores.get(i).value().place(level, level.getChunkSource().getGenerator(), RandomSource.create(1L), new BlockPos(50 + 10 * i, 40, 50)), ores.get(i).toString());
	}

	@Test
	void frozenServerHoldsBlockTicksUntilUnfrozen() {
		game.run("give block_effect:jarrah_button", "useon 40 63 0 up", "useon 40 64 0 up");
		// While the server is frozen, the pressed button's scheduled release does not run. It is
		// still powered after 40 ticks and unpowered after 40 more once unfrozen.
		game.start.game.server.tickRateManager().setFrozen(true);
		String frozen = game.run("tick 40", "block 40 64 0");
		game.start.game.server.tickRateManager().setFrozen(false);
		String running = game.run("tick 40", "block 40 64 0");
		assertTrue(frozen.contains("powered=true"), frozen);
		assertTrue(running.contains("powered=false"), running);
	}
}
