/*
 * Checks one game session, started on Forge and shared by every test, in two ways. Two tests read
 * the trade offers and creative-tab contents that the session recorded when it started. The third
 * runs console commands and checks that the coin counter shows on screen only while the inventory
 * is open.
 */
package net.pelvalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 32 (trades), 33 (creative tabs and guide books) and 34 (HUD drawn each frame), on Forge. */
class TradesTabsHudJobsTest {
	/**
	 * Started once for the whole class, so every test runs its commands against this same
	 * instance.
	 */
	static GameSession game;

	@BeforeAll
	static void boot() throws Exception {
		game = GameSession.start("forge");
	}

	@Test
	void tradesEventsAddTheCoinOffers() {
		List<String> trades = game.start.trades;
		assertTrue(trades.contains("farmer 1: 1 minecraft:emerald -> 6 block_effect:bronze_coin"), trades.toString());
		assertTrue(trades.contains("farmer 1: 8 block_effect:bronze_coin -> 1 minecraft:emerald"), trades.toString());
		assertTrue(trades.contains("armorer 4: 8 minecraft:emerald -> 2 block_effect:diamond_coin"), trades.toString());
		assertTrue(trades.contains("wandering trader: 8 minecraft:emerald -> 1 block_effect:market_ticket"), trades.toString());
		// Nine offers in all: the four checked above plus five more, and no extra ones.
		assertEquals(9, trades.size(), trades.toString());
	}

	@Test
	void toolsTabHoldsBothGuideBooksAndMaterialsTabTheJarrahSet() {
		// Keeps only the Patchouli guide-book stacks of the tools tab and reads which book each
		// one opens from its patchouli:book tag.
		List<String> books = game.start.tabContents.get("block_effect:tools").stream()
				.filter(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).toString().equals("patchouli:guide_book"))
				.map(s -> s.getTag().getStringOr("patchouli:book", "")).toList();
		// List equality demands exactly two books, with the guide ahead of the discoveries book.
		assertEquals(List.of("block_effect:guide", "block_effect:discoveries"), books);
		List<String> wood = game.start.tabContents.get("block_effect:block_effect_misc").stream()
				.map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).toString()).toList();
		assertTrue(wood.contains("block_effect:jarrah_planks") && wood.contains("block_effect:jarrah_sapling"), wood.toString());
		// Every recorded tab, not only the two above, must hold no empty stacks.
		for (List<ItemStack> stacks : game.start.tabContents.values())
			assertTrue(stacks.stream().noneMatch(ItemStack::isEmpty));
	}

	@Test
	void coinCounterIsDrawnInTheInventoryEachFrame() {
		// Places a hologram, waits two ticks, opens the inventory and prints the screen; the
		// counter must read 100 coins with no error line.
		String out = game.run("give block_effect:hologram", "useon 50 63 0 up", "tick 2", "key inventory", "screen");
		assertTrue(out.contains("[hud] Coins: 100"), out);
		assertTrue(!out.contains("[error]"), out);
		// After closing, the next frame's screen must carry no coin text.
		String closed = game.run("close", "tick 1", "screen");
		assertTrue(!closed.contains("Coins"), closed);
	}
}
