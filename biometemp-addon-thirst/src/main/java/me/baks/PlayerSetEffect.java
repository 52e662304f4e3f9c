/*
 * Applies thirst penalties through a task started once from the addon's onEnable. It runs every
 * 120 ticks, about six seconds, and gives each online player who is neither in creative mode nor
 * exempt a nausea effect. The effect's length and strength grow, and damage is added, as thirst
 * falls from 60 toward 0. Thirst is read from the static map that Scheduler lowers, so the effects
 * follow the latest decrement.
 */
package me.baks;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerSetEffect {
  public static void playerEffect()
  {
    new BukkitRunnable() {
      public void run() {       
        for (Player player: BiomeTempAddonThirst.plugin.getServer().getOnlinePlayers()) {
          if (player.getGameMode() != GameMode.CREATIVE) {
            // exempt players are skipped
            if (!BiomeTemp.plugin.getConfig().getBoolean("IgnorePermission") && player.hasPermission("biometemp.pass")) continue;
            // Every player tested here needs an entry in the thirst map, which the addon creates
            // at enable, on join and on death.
            double PlayerThirst = BiomeTempAddonThirst.PlayerThirst.get(player);
            // The bands share their edges, so a value on an edge triggers both bands. Thirst 50
            // gets the 50-tick and then the 80-tick nausea, and thirst 20 takes 1.0 plus 2.0, so
            // 3.0 damage in one run.
            if (PlayerThirst <= 60 && PlayerThirst >= 50) {
              // Durations are in ticks, so 50 is 2.5 seconds, and amplifier 1 means level II.
              player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 50, 1));
            }
            if (PlayerThirst <= 50 && PlayerThirst >= 40) {
              player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 80, 1));
            }
            if (PlayerThirst <= 40 && PlayerThirst >= 30) {
              player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 100, 1));
            }
            if (PlayerThirst <= 30 && PlayerThirst >= 20) {
              player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2));
              player.damage(1.0);
            }
            
            if (PlayerThirst <= 20 && PlayerThirst >= 10) {
              player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 300, 3));
              player.damage(2.0);
            } 
            
            // There is no lower bound here because Scheduler clamps thirst at 0.
            if (PlayerThirst <= 10) {
              player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 400, 4));
              player.damage(3.0);
            }
          }
        }
      }
    }.runTaskTimer(BiomeTempAddonThirst.plugin, 0L, 120L);
  }
}
