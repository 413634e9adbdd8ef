/*
 * Boots one NeoForge game shared by every test in the class and checks mixin-driven behaviour:
 * cancelled jumps, orb discovery messages, slide collision, echo input history, camera distance
 * and the scrambled effect's input remapping. Most checks run console commands and match the
 * captured text. Camera, pitch and key state are read straight from the client instead. The world
 * and player carry over between tests, so each test first teleports to its own spot. Several end
 * with a long tick so that a timed effect has worn off before whichever test runs next.
 */
package net.pelvalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 35: the mod's mixins, applied by the launcher through block_effect.mixins.json. */
class MixinJobsTest {
	/**
	 * Filled once by boot, so position, effects and held items left by one test are still present
	 * in the next.
	 */
	static GameSession game;

	@BeforeAll
	static void boot() throws Exception {
		game = GameSession.start("neoforge");
	}

	@Test
	void groundedEffectCancelsTheJump() {
		// A first jump at this spot proves the ground allows jumping, so the later "no jump" can
		// only come from the effect.
		String out = game.run("tp 10.5 64 10.5", "tick 2", "jump");
		assertTrue(out.contains("[jump] jumped"), out);
		// The 30 ticks let the first jump land before grounded is applied with arguments 2 0; the
		// jump is then tried while the effect lasts.
		out = game.run("tick 30", "effect block_effect:grounded 2 0", "tick 2", "jump", "tick 1", "player");
		assertTrue(out.contains("[jump] no jump"), out);
		// The y stays at 64.00 and the second motion component starts with a minus sign, so the
		// player never left the ground.
		assertTrue(Pattern.compile("position \\S+ 64.00 \\S+ motion \\S+ -").matcher(out).find(), out);
		game.run("tick 45");
	}

	@Test
	void usingAnOrbIsReportedToDiscovery() {
		String out = game.run("tp 30.5 64 30.5", "tick 1", "give block_effect:speedorbcommon", "use");
		// Using the orb must send the discovery "found" message to the action bar, naming the
		// speed orb's discovery key.
		assertTrue(out.contains("[actionbar] message.block_effect.discovery.found discovery.block_effect.orb.speed"), out);
	}

	@Test
	void slidePassesUnderAOneBlockGap() {
		// Puts stone at y 65 straight ahead at z 3, goes through the perk screen, presses the
		// slide key and then runs 12 ticks of movement.
		String out = game.run("setblock 20 65 3 minecraft:stone", "tp 20.5 64 0.5", "tick 1",
				"key perk_screen", "click 8", "close", "key perk_slide", "tick 12", "player");
		// The group captures the z coordinate, which is the third value after "position".
		Matcher m = Pattern.compile("position \\S+ \\S+ (\\S+)").matcher(out);
		assertTrue(m.find(), out);
		// standing (1.8 tall) the player stops at z 2.70 against the stone at y 65; sliding (0.9) passes under
		assertTrue(Double.parseDouble(m.group(1)) > 3.5, out);
	}

	@Test
	void echoReadsInputThroughTheAccessors() {
		String out = game.run("tp 40.5 64 40.5", "tick 1", "effect block_effect:echo 1 0", "tick 3", "player");
		// The echo effect reads movement input through the accessors, and any ClassCastException
		// printed during the ticks fails the test.
		assertFalse(out.contains("ClassCastException"), out);
		// After 3 ticks the player data must hold an echo history whose first entry starts with
		// xxa.
		assertTrue(out.contains("be_echo:{history:[{xxa:"), out);
	}

	@Test
	void thirdPersonEffectPushesTheCameraBack() {
		String out = game.run("tp 60.5 64 60.5", "effect block_effect:third_person 3 0", "tick 2");
		// third person at level 1: a minimum of 4 + 1.2, so the frame's camera sits 5.2 behind the eyes
		double d = game.start.game.camera().getPosition().distanceTo(game.start.game.mc.player.getEyePosition());
		// A tolerance of 0.01 allows for rounding in the camera position.
		assertEquals(5.2, d, 0.01, out);
		// These ticks let the effect run out before the next test.
		game.run("tick 65");
	}

	@Test
	void fifthPersonEffectPushesTheFrontCameraBackAndItsViewEnds() {
		String out = game.run("tp 80.5 64 80.5", "effect block_effect:fifth_person 3 1", "tick 2");
		// fifth person at level 1: a minimum of 4 + 0.6, in front of the eyes
		double d = game.start.game.camera().getPosition().distanceTo(game.start.game.mc.player.getEyePosition());
		assertEquals(4.6, d, 0.01, out);
		out = game.run("tick 65");
		// Once the effect has ended, the camera type must be back to first person.
		assertEquals("FIRST_PERSON", game.start.game.mc.options.getCameraType().name(), out);
	}

	@Test
	void scrambledLevelThreeInvertsTheVerticalTurn() {
		game.run("tp 70.5 64 70.5", "effect block_effect:scrambled 2 3", "tick 1");
		// The pitch before the mouse move is the baseline for the check.
		float pitch = game.start.game.mc.player.getXRot();
		// The vertical move of 10 goes straight to the mouse handler, bypassing the console.
		game.start.game.mc.mouseHandler.onMove(0, 10);
		String out = game.run("tick 2");
		// Under level 3 the pitch must end 10 lower than the baseline: for example, 0 must become
		// -10, within 0.01.
		assertEquals(pitch - 10, game.start.game.mc.player.getXRot(), 0.01, out);
		game.run("tick 45");
	}

	@Test
	void scrambledLevelFourDrivesTheAttackKeyFromTheHeldRightButton() {
		String out = game.run("tp 70.5 64 74.5", "effect block_effect:scrambled 2 4", "key key.use");
		// Pressing the use key under level 4 must not print an error line.
		assertFalse(out.contains("[error]"), out);
		// The attack key must read as held, driven by the held use button.
		assertTrue(game.start.game.mc.options.keyAttack.isDown(), out);
		game.run("tick 45");
	}

	@Test
	void scrambledLevelFourSwapsTheClicks() {
		String out = game.run("tp 90.5 64 90.5", "summon minecraft:zombie 90.5 64 91.5", "effect block_effect:scrambled 2 4",
				"give block_effect:speedorbcommon", "use", "give block_effect:jumpboost_orbcommon", "attack", "player");
		// With the clicks swapped, "use" hits the zombie with the speed orb for 1 damage (20 to
		// 19) instead of using the orb.
		assertTrue(out.contains("[attack] minecraft:zombie health 19.0/20.0"), out);
		// "attack" uses the held jump boost orb instead, which gives its effect.
		assertTrue(out.contains("minecraft:jump_boost level"), out);
		game.run("tick 45");
	}
}
