/*
 * Drives one NeoForge session through console commands and checks chat lines, printed block and
 * player data, screens and HUD text. It covers zones, a hologram, dialog blocks, a quest NPC,
 * portals and discovery pads. Most tests first reset the game mode and sneaking, since the session
 * is shared. Each test builds at its own x along z 200.
 */
package net.pelvalin;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jobs 25 (parkour zones), 26 (hologram), 27 (text bubble, chat message, choice bubble), 28 (quest
 * NPC), 29 (portals) and 30 (discovery journal), driven from the console.
 */
class ZonesDialogQuestPortalDiscoveryJobsTest {
	static GameSession game;

	@BeforeAll
	static void boot() throws Exception {
		game = GameSession.start("neoforge");
	}

	@Test
	void commandZoneConfiguredWithTheModifierRunsItsCommandOnEntry() {
		// The zone is placed at z 200 while the player stands at z 212.5, outside it; the teleport
		// to 200.5 after five ticks is the entry that must run the typed say command.
		String out = game.run("gamemode survival", "sneak off", "give block_effect:commandzone", "tp 0.5 64 212.5",
				"useon 0 63 200 up", "give block_effect:blockeffect_modifier", "useon 0 64 200 up",
				"type 3 say zone hi @p", "close", "tick 5", "tp 0.5 64 200.5", "tick 8");
		assertTrue(out.contains("[chat] [Player] zone hi Player"), out);
	}

	@Test
	void specificClearAndDamageZoneConfigsReopenWithTheirSavedItemsAndDps() {
		String out = game.run("gamemode survival", "sneak off", "select 3", "give minecraft:dirt 3", "select 2",
				"give block_effect:specificclearzone", "tp 170.5 64 212.5", "useon 170 63 200 up",
				"give block_effect:blockeffect_modifier", "useon 170 64 200 up", "slot 39", "slot 1", "close",
				"useon 170 64 200 up", "close", "block 170 64 200", "player",
				"give block_effect:damagezone", "useon 174 63 200 up", "give block_effect:blockeffect_modifier",
				"useon 174 64 200 up", "type 3 10", "close", "useon 174 64 200 up", "screen", "close", "select 0");
		// The saved list holds the stone as well as the dirt put in.
		assertTrue(out.contains("items:\"minecraft:stone,minecraft:dirt\""), out);
		// the dirt put in comes back; the stone that shows the zone's list is not handed out
		assertTrue(out.contains("3=3 minecraft:dirt") && !out.matches("(?s).*inventory:[^\n]*minecraft:stone.*"), out);
		// The 10 typed as the damage per second reopens as 10.0.
		assertTrue(out.contains("dps\" value \"10.0\""), out);
		// a click on the stone that shows the list takes nothing out
		out = game.run("select 1", "useon 170 64 200 up", "slot 0", "close", "select 0", "player");
		assertTrue(out.contains("[slot] 0: empty, carried empty") && !out.matches("(?s).*inventory:[^\n]*minecraft:stone.*"), out);
	}

	@Test
	void hologramSavedFromItsScreenShowsItsTextAndIsDiscovered() {
		String out = game.run("gamemode survival", "sneak off", "give block_effect:hologram", "tp 20.5 64 203.5",
				"useon 20 63 200 up", "give block_effect:blockeffect_modifier", "useon 20 64 200 up",
				"type 0 Welcome", "click 6", "block 20 64 200", "tick 2", "screen");
		// Click 6 saves the typed text; the chat line confirms the save, and the block data then
		// holds the text.
		assertTrue(out.contains("[chat] Hologram updated."), out);
		assertTrue(out.contains("text:\"Welcome\""), out);
		// After two ticks the HUD must show the text for the block at 20 64 200, and the discovery
		// key must appear.
		assertTrue(out.contains("[hud] block 20 64 200: Welcome"), out);
		assertTrue(out.contains("discovery.block_effect.block.hologram"), out);
	}

	@Test
	void chatMessageOnTouchAndChoiceBubbleCommandAndCoinActions() {
		// The block is placed from slot 5 and set up from slot 6 while sneaking in creative; the
		// message must show on stepping onto it in survival.
		String out = game.run("gamemode creative", "select 5", "give block_effect:chat_message", "tp 40.5 64 205.5",
				"useon 40 63 200 up", "select 6", "sneak on", "useon 40 64 200 up", "type 0 Hello there", "click 2",
				"sneak off", "gamemode survival", "tp 40.5 64 200.5", "tick 2");
		assertTrue(out.contains("[chat] Hello there"), out);
		// Fields 11 to 13 are filled and click 14 pressed before leaving creative; clicks 3 and 1
		// come after stepping on the bubble.
		out = game.run("gamemode creative", "select 5", "give block_effect:choice_bubble", "tp 60.5 64 205.5",
				"useon 60 63 200 up", "select 6", "sneak on", "useon 60 64 200 up", "type 11 Cmd", "type 12 command",
				"type 13 say picked", "click 14", "sneak off", "gamemode survival",
				"tp 60.5 64 200.5", "tick 2", "click 3", "tp 60.5 64 205.5", "tick 2", "tp 60.5 64 200.5", "tick 2",
				"click 1", "player");
		// One choice must run the say command as the player, and another must pay the coins.
		assertTrue(out.contains("[chat] [Player] picked"), out);
		assertTrue(out.contains("[chat] You received 10 coins."), out);
	}

	@Test
	void questNpcAcceptTurnInAndJournal() {
		// The quest is accepted with click 0 before any apples are held; click 1 on the second
		// use, with three apples held, turns it in.
		String out = game.run("gamemode survival", "sneak off", "select 0", "give block_effect:quest_pnj",
				"tp 80.5 64 202.5", "useon 80 63 200 up", "select 1", "useon 80 64 200 up", "click 0",
				"give minecraft:apple 3", "useon 80 64 200 up", "click 1", "key quest_journal", "player");
		assertTrue(out.contains("[chat] Quest accepted: Bring me resources"), out);
		assertTrue(out.contains("[chat] Quest complete: Bring me resources"), out);
		assertTrue(out.contains("opened QuestJournalScreen"), out);
		// Matched as a prefix, so any money value whose digits start with 1 passes.
		assertTrue(out.contains("block_effect:player_variables: {money:1"), out);
	}

	@Test
	void portalDoorChargesCoinsForPassageAndLinkedPortalBlocksTransfer() {
		// The passage price of 10 is typed into field 1; after 40 ticks the player moves to 102.5
		// and buys with click 0.
		String out = game.run("gamemode survival", "sneak off", "select 0", "give block_effect:portal_door",
				"tp 100.5 64 203.5", "useon 100 63 200 up", "gamemode creative", "select 5", "sneak on",
				"useon 100 64 200 south", "click 0", "type 1 10", "click 4", "sneak off", "gamemode survival",
				"tick 40", "tp 102.5 64 200.5", "tick 2", "click 0", "player");
		assertTrue(out.contains("[chat] You bought the passage!"), out);
		// The bought passage is recorded under a key that carries the door's coordinates, 100 64
		// 200.
		assertTrue(out.contains("be_passage_100_64_200:1b"), out);
		// Two portal blocks stand ten blocks apart on x, at 120 and 130; each is broken while
		// sneaking in creative.
		out = game.run("give block_effect:portal_block 2", "tp 120.5 64 208.5", "useon 120 63 205 up",
				"useon 130 63 205 up", "gamemode creative", "select 5", "sneak on", "break 120 64 205",
				"break 130 64 205", "sneak off", "gamemode survival", "tp 120.5 64.5 205.5", "tick 5", "player");
		assertTrue(out.contains("message.block_effect.portal.linked"), out);
		// Standing on the block at 120 for five ticks must put the player at x 130.50, the centre
		// of the other block.
		assertTrue(out.contains("position 130.50"), out);
	}

	@Test
	void steppingOnAPadAndUsingAnOrbAreDiscoveredGrantedAndSynced() {
		String out = game.run("gamemode survival", "sneak off", "select 0", "give block_effect:jumpboost_block",
				"tp 140.5 64 202.5", "useon 140 63 200 up", "tp 140.5 65 200.5", "tick 10",
				"give block_effect:jumpboost_orbcommon", "use", "tick 1");
		// Standing on the pad for ten ticks grants one discovery advancement, and using the orb
		// grants another.
		assertTrue(out.contains("[advancement] block_effect:discovery/block/jumpboost_block"), out);
		assertTrue(out.contains("[advancement] block_effect:discovery/orb/jumpboost"), out);
		// Reads the client-side local player's persistent data, so both discoveries and the orb
		// type must have reached the client.
		String client = game.start.game.localPlayer.getPersistentData().toString();
		assertTrue(client.contains("block/jumpboost_block") && client.contains("orb/jumpboost"), client);
		assertTrue(client.contains("orb_types:{jumpboost:1b}"), client);
	}
}
