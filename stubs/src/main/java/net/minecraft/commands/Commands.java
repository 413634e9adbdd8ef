// Part of the stand-in host: stands for the game's command dispatcher. The stand-in has no command
// language (brigadier is not served): a command is recorded and handed to the host's handler, if one
// is installed, which runs the few commands it knows.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public class Commands {
    /** Every command performed, in order (without the leading slash). */
    public static final List<String> PERFORMED = new ArrayList<>();
    /** Host handler: runs a command for a source and returns its result (0 = not run). */
    public static BiFunction<CommandSourceStack, String, Integer> handler;

    public int performPrefixedCommand(CommandSourceStack source, String command) {
        String cmd = command.startsWith("/") ? command.substring(1) : command;
        PERFORMED.add(cmd);
        return handler == null ? 0 : handler.apply(source, cmd);
    }

    public int m_230957_(CommandSourceStack source, String command) {
        return performPrefixedCommand(source, command);
    }
}
