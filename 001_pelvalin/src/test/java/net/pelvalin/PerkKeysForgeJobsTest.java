package net.pelvalin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 18 on Forge: the perk shop and perk keys send payloads, which the Forge entry must register too. */
class PerkKeysForgeJobsTest {
	static GameSession game;

	@BeforeAll
	static void boot() throws Exception {
		game = GameSession.start("forge");
	}

	@Test
	void perkShopBuysDashAndTheDashKeyGoesOnCooldown() {
		String out = game.run("key P", "click 3", "close", "key R", "tick 1", "player", "key R");
		assertFalse(out.contains("Unregistered payload"), out);
		assertTrue(out.contains("Perk upgraded: dash tier 1"), out);
		assertTrue(out.contains("Dash is on cooldown"), out);
	}
}
