/*
 * Keeps a per-player sidebar scoreboard showing air temperature, player temperature and, when the
 * thirst addon is active, thirst. A repeating task builds a new board for each survival player on
 * every run and fills it from PlManager.getAirTemp, BiomeTemp.PlayerTemp and, optionally,
 * BiomeTempAddonThirst.PlayerThirst. Creative players are given an empty board instead. The labels
 * come from the language section of the config.
 */
package me.baks;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Board {

    /**
     * These labels are read from the config once, when the class is first used. A later config
     * reload in the shown code does not re-read them.
     */
    static String NameScoreboard = ChatColor.translateAlternateColorCodes('&', BiomeTemp.plugin.getConfig().getString("Lang.ScoreboardMsg.NameScoreboard"));
    static String LangPlayerTemp = ChatColor.translateAlternateColorCodes('&', BiomeTemp.plugin.getConfig().getString("Lang.ScoreboardMsg.PlayerTemp"));
    static String AirTemp = ChatColor.translateAlternateColorCodes('&', BiomeTemp.plugin.getConfig().getString("Lang.ScoreboardMsg.AirTemp"));
    static String ThirstName = ChatColor.translateAlternateColorCodes('&', BiomeTemp.plugin.getConfig().getString("Lang.ScoreboardMsg.ThirstName"));

    public static void refresh() {
        new BukkitRunnable() {

            @Override
            public void run() {
                for (Player player : BiomeTemp.plugin.getServer().getOnlinePlayers()) {
                    // Giving creative players an empty board removes a sidebar left from an
                    // earlier survival tick.
                    if (player.getGameMode() == GameMode.CREATIVE) {
                        player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
                        continue;
                    }

                    // Each survival player gets a fresh scoreboard of their own on every run, so it
                    // holds only their lines and drops the lines for previous values, whose text
                    // contains the number. On a new board the objective is always missing, so it is
                    // registered each time.
                    Scoreboard board = BiomeTemp.plugin.getServer().getScoreboardManager().getNewScoreboard();
                    Objective obj = board.getObjective("sidebar");
                    if (obj == null) {
                        obj = board.registerNewObjective("sidebar", "dummy");
                    }
                    obj.setDisplaySlot(DisplaySlot.SIDEBAR);
                    obj.setDisplayName(NameScoreboard);
                    // The new board gets a "users" team holding every online player.
                    Team users = board.registerNewTeam("users");

                    for (Player online : BiomeTemp.plugin.getServer().getOnlinePlayers()) {
                        users.addPlayer(online);
                    }

                    // Values are rounded to four decimals. For example, 0.87654321 becomes
                    // round(8765.4321) = 8765, which is 0.8765.
                    double airValue = (double) (Math.round((PlManager.getAirTemp(player, player.getLocation())) * 10000)) / 10000;
                    double playerValue = (double) (Math.round((BiomeTemp.PlayerTemp.get(player)) * 10000)) / 10000;
                    // The sidebar lists higher scores first, so the scores set the line order top
                    // to bottom: air, player, blank line, thirst. Without the addon there are just
                    // air and player at 1 and 0.
                    if (BiomeTemp.BTAT) {
                        double thirstValue = (double) (Math.round((BiomeTempAddonThirst.PlayerThirst.get(player)) * 10000)) / 10000;
                        obj.getScore(AirTemp+ ": §f" + airValue).setScore(3);
                        obj.getScore(LangPlayerTemp + ":  §f" + playerValue).setScore(2);
                        // The single-space entry gives an empty line between the temperatures and
                        // thirst.
                        obj.getScore(" ").setScore(1);
                        obj.getScore(ThirstName+ ": §f" + thirstValue).setScore(0);
                    } else {
                        obj.getScore(AirTemp+ ": §f" + airValue).setScore(1);
                        obj.getScore(LangPlayerTemp + ":  §f" + playerValue).setScore(0);
                    }

                    player.setScoreboard(board);
                }

            }

        }.runTaskTimer(BiomeTemp.plugin, 0L, 20L);
    }

}
