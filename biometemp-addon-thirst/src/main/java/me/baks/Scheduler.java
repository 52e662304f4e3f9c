/*
 * Lowers thirst over time according to temperature. A task repeats every 160 ticks, about eight
 * seconds. For each online player who is neither in creative mode nor exempt, it reads the
 * temperature from BiomeTemp's shared map and picks a decrement from a ladder of bands, where
 * hotter means faster loss. It writes the new thirst back into the static map that PlayerSetEffect
 * reads. It must be started after the addon's onEnable has set the plugin and both maps.
 */
package me.baks;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Scheduler {
  public static void scheduler()
  {
    new BukkitRunnable() {
      public void run() {       
        double tmp = 1.0D;
        for (Player player: BiomeTempAddonThirst.plugin.getServer().getOnlinePlayers()) {
          if (player.getGameMode() != GameMode.CREATIVE) {
            // exempt players are skipped
            if (!BiomeTemp.plugin.getConfig().getBoolean("IgnorePermission") && player.hasPermission("biometemp.pass")) continue;
            // Unboxing to double requires BiomeTemp to hold a temperature for every player who
            // reaches this line.
            double PlayerTemp = BiomeTempAddonThirst.plugin.PlayerTemp.get(player);
           
            // The bands overlap at their edges and are checked in order, so the last matching band
            // wins. A temperature of exactly 2 first gets -6.5 and then -4.5, and 0.5 ends on
            // -0.9.
            if (PlayerTemp >= 2) {
              tmp = -6.5D;
            }
            if ((PlayerTemp <= 2) && (PlayerTemp >= 1.8D)) {
              tmp = -4.5D;
            }
            if ((PlayerTemp <= 1.8D) && (PlayerTemp >= 1.5D)) {
              tmp = -3.5D;
            }
            if ((PlayerTemp <= 1.5D) && (PlayerTemp >= 1.3D)) {
              tmp = -2.5D;
            }
            if ((PlayerTemp <= 1.3D) && (PlayerTemp >= 1.0D)) {
              tmp = -1.9D;
            }
            if ((PlayerTemp <= 1.0D) && (PlayerTemp >= 0.8D)) {
              tmp = -1.4D;
            }
            if ((PlayerTemp <= 0.8D) && (PlayerTemp >= 0.5D)) {
              tmp = -1.0D;
            }
            if ((PlayerTemp <= 0.5D) && (PlayerTemp >= 0.3D)) {
              tmp = -0.9D;
            }
            if ((PlayerTemp <= 0.3D) && (PlayerTemp >= 0.2D)) {
              tmp = -0.8D;
            }
            if ((PlayerTemp <= 0.2D) && (PlayerTemp >= 0.0D)) {
              tmp = -0.7D;
            }
            if ((PlayerTemp <= 0.0D) && (PlayerTemp >= -0.5D)) {
              tmp = -0.6D;
            }
            // Even colder than -0.5 still costs 0.5 per run, since every band's decrement is
            // negative and thirst never rises in this task.
            if (PlayerTemp <= -0.5D) {
              tmp = -0.5D;
            }
          
            // keep thirst within 0..100
            if((BiomeTempAddonThirst.PlayerThirst.get(player) + tmp) <= 0)
            {
              // For example, thirst 3.0 at temperature 2.5 gives 3.0 - 6.5 = -3.5, so 0 is stored
              // instead of a negative value.
              BiomeTempAddonThirst.PlayerThirst.put(player,0D);
            }  else if((BiomeTempAddonThirst.PlayerThirst.get(player) + tmp) >= 100)
            {
              BiomeTempAddonThirst.PlayerThirst.put(player,100D);
            } else {
            // Otherwise the plain sum is stored: at temperature 1.0 the last matching band gives
            // -1.4, so full thirst drops to 98.6.
            BiomeTempAddonThirst.PlayerThirst.put(player, BiomeTempAddonThirst.PlayerThirst.get(player) + tmp);
            }
          }
        }
      }
    }.runTaskTimer(BiomeTempAddonThirst.plugin, 0L, 160L);
  }
}
