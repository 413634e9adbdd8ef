package net.pelvalin;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import standin.Console;
import standin.Launcher;

/**
 * Boots the three mods through the stand-in launcher, as the start does, and drives the game with
 * console commands. One loader per test JVM (surefire forks one per test class).
 */
public final class GameSession {
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	public final Launcher.Start start;
	private final Console console;

	private GameSession(String loader) throws Exception {
		PrintStream out = new PrintStream(buffer, true, StandardCharsets.UTF_8);
		start = Launcher.start(loader, out);
		console = new Console(start.game, out);
	}

	public static GameSession start(String loader) throws Exception {
		return new GameSession(loader);
	}

	/** Runs the commands and returns what the console printed while they ran. */
	public String run(String... commands) {
		buffer.reset();
		for (String command : commands) {
			console.execute(command);
		}
		return buffer.toString(StandardCharsets.UTF_8);
	}
}
