// Stand-in for the Bukkit API (Minecraft 1.8): a named group of players on a scoreboard.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Team {

    private final Set<Player> players = new HashSet<Player>();

    public void addPlayer(Player player) {
        players.add(player);
    }
}
