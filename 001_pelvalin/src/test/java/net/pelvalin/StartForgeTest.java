/*
 * Boots the three mods under the Forge loader and checks three things: all three start without
 * failures, the launcher subscribed every class under net.pelvalin that carries either loader's
 * event-bus-subscriber annotation, and a speed pad works in play.
 */
package net.pelvalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import standin.ModScanner;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartForgeTest {
	static GameSession game;

	@BeforeAll
	static void boot() throws Exception {
		game = GameSession.start("forge");
	}

	@Test
	void allThreeModsStartWithoutFailures() {
		// The ids are sorted, so the check does not depend on load order.
		assertEquals(List.of("block_effect", "block_effect_parkour", "block_effect_perks"),
				game.start.mods.stream().map(m -> m.id()).sorted().toList());
		// Any startup failure the launcher recorded fails the test.
		assertEquals(List.of(), game.start.failures);
	}

	@Test
	void everySubscriberClassIsSubscribed() throws Exception {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		List<String> missing = new ArrayList<>();
		for (String name : ModScanner.classNames(loader, "net.pelvalin")) {
			// A null result from load counts as not annotated, so that class is skipped.
			Class<?> c = ModScanner.load(loader, name);
			// Either annotation counts, so a class marked only for the NeoForge annotation must
			// still be subscribed under Forge.
			boolean annotated = c != null && (c.isAnnotationPresent(net.minecraftforge.fml.common.Mod.EventBusSubscriber.class)
					|| c.isAnnotationPresent(net.neoforged.fml.common.EventBusSubscriber.class));
			if (annotated && !game.start.subscribers.contains(c))
				missing.add(name);
		}
		// The assertion lists the names of all unsubscribed classes at once.
		assertEquals(List.of(), missing);
	}

	@Test
	void speedPadGivesSpeedToThePlayerStandingOnIt() {
		// Places the pad at 0 63 0 and puts the player on it for 5 ticks.
		String out = game.run("give block_effect:speedblock", "useon 0 63 0 up", "tp 0.5 65 0.5", "tick 5", "player");
		assertTrue(out.contains("effects: minecraft:speed"), out);
	}
}
