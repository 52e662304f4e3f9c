package me.baks;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class MessageSender {

    /**
     * These are read once, when the class is first used, so a config reload does not change these
     * texts.
     */
    static String Heat5 = BiomeTemp.plugin.getConfig().getString("Lang.Heat5");
    static String Heat4 = BiomeTemp.plugin.getConfig().getString("Lang.Heat4");
    static String Heat3 = BiomeTemp.plugin.getConfig().getString("Lang.Heat3");
    static String Heat2 = BiomeTemp.plugin.getConfig().getString("Lang.Heat2");
    static String Heat1 = BiomeTemp.plugin.getConfig().getString("Lang.Heat1");

    static String Cold1 = BiomeTemp.plugin.getConfig().getString("Lang.Cold1");
    static String Cold2 = BiomeTemp.plugin.getConfig().getString("Lang.Cold2");
    static String Cold3 = BiomeTemp.plugin.getConfig().getString("Lang.Cold3");
    static String Cold4 = BiomeTemp.plugin.getConfig().getString("Lang.Cold4");
    static String Cold5 = BiomeTemp.plugin.getConfig().getString("Lang.Cold5");

    /**
     * Each call starts another task that repeats every 120 ticks, or 6 seconds, over all online
     * players, so a second call doubles the messages.
     */
    public static void messageSender(double temp, String message, HashMap<Player, Integer> MsgCounter, Player player) {
        new BukkitRunnable() {

            @Override
            public void run() {
                for (Player player : BiomeTemp.plugin.getServer().getOnlinePlayers()) {

                    if (player.getGameMode() == GameMode.CREATIVE) {
                        continue;
                    }

                    if ((BiomeTemp.plugin.getConfig().getBoolean("IgnorePermission")) || (!player.hasPermission("biometemp.pass"))) {
                        // Each checked player needs a PlayerTemp entry, because a missing one
                        // unboxes null and throws.
                        double PlayerTemp = BiomeTemp.PlayerTemp.get(player);

                        // The else-if chain sends at most one message, and shared bounds go to the
                        // hotter band. For example, exactly 1.5 gets Heat3, exactly 1.0 gets Heat1
                        // and exactly 0.3 gets Cold1. No message is sent for 0.5 ≤ temp < 1.0.
                        if (PlayerTemp >= 2) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Heat5));
                        } else if (PlayerTemp <= 2 && PlayerTemp >= 1.8) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Heat4));
                        } else if (PlayerTemp <= 1.8 && PlayerTemp >= 1.5) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Heat3));
                        } else if (PlayerTemp <= 1.5 && PlayerTemp >= 1.3) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Heat2));
                        } else if (PlayerTemp <= 1.3 && PlayerTemp >= 1.0) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Heat1));
                        } else if (PlayerTemp <= 1.0 && PlayerTemp >= 0.8) {
                            // Comfortable range, no message
                        } else if (PlayerTemp <= 0.8 && PlayerTemp >= 0.5) {
                            // Comfortable range, no message
                        } else if (PlayerTemp <= 0.5 && PlayerTemp >= 0.3) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Cold1));
                        } else if (PlayerTemp <= 0.3 && PlayerTemp >= 0.2) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Cold2));
                        } else if (PlayerTemp <= 0.2 && PlayerTemp >= 0.0) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Cold3));
                        } else if (PlayerTemp <= 0.0 && PlayerTemp >= -0.5) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Cold4));
                        } else if (PlayerTemp <= -0.5) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Cold5));
                        }

                    }

                }

            }

        }.runTaskTimer(BiomeTemp.plugin, 0L, 120L);
    }
}
