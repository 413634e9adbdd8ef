// Part of the stand-in host: stands for the game's list of the server's online players.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

/**
 * Holds online players in a list that getPlayers returns for callers to fill; lookups scan it and
 * give null when nothing matches.
 */
public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public List<ServerPlayer> m_11314_() {
        return getPlayers();
    }

    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer p : players)
            if (p.getName().getString().equalsIgnoreCase(name))
                return p;
        return null;
    }

    public ServerPlayer m_11255_(String name) {
        return getPlayerByName(name);
    }

    public ServerPlayer getPlayer(UUID id) {
        for (ServerPlayer p : players)
            if (p.getUUID().equals(id))
                return p;
        return null;
    }

    public ServerPlayer m_11259_(UUID id) {
        return getPlayer(id);
    }

    public int getPlayerCount() {
        return players.size();
    }
}
