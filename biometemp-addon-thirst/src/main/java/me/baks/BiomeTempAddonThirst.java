/*
 * Tracks a thirst value for each player on top of the BiomeTemp plugin. On enable it shares
 * BiomeTemp's temperature map, sets every online player to 100, then starts two repeating tasks:
 * one lowers thirst based on temperature, and one punishes low thirst. The join and death handlers
 * keep the thirst map filled. Both tasks read the static plugin and PlayerThirst fields on every
 * run, so those fields are set before the tasks start.
 */
package me.baks;

import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class BiomeTempAddonThirst extends JavaPlugin implements Listener {
  
  /**
   * Set only when BiomeTemp is installed, and that decides whether the addon registers listeners
   * and starts its tasks.
   */
  Plugin BiomeTempPlugin;
  Logger logger =  Logger.getLogger("Minecraft");
  
  /**
   * This is the same map object as BiomeTemp.PlayerTemp, so reads see the temperatures BiomeTemp
   * keeps updating.
   */
  HashMap < Player, Double > PlayerTemp;
  
  public static HashMap < Player, Double > PlayerThirst;
    
  public static BiomeTempAddonThirst plugin;

  public void onEnable() {        
    BiomeTempPlugin = getServer().getPluginManager().getPlugin("BiomeTemp");
    if (BiomeTempPlugin != null) {
      getServer().getPluginManager().registerEvents(this, this);
      logger.info("Addon for BiomeTemp Enabled!");
      plugin = this;
      PlayerTemp = BiomeTemp.PlayerTemp;
                 
      PlayerThirst = new HashMap < Player, Double > ();
     
      for (Player player: getServer().getOnlinePlayers()) {
        // Players already online when the addon enables start at full thirst, so both tasks find
        // an entry for them.
        PlayerThirst.put(player, 100.0);
      }
      
      Scheduler.scheduler();
      PlayerSetEffect.playerEffect();
      
    } else {
      logger.info("BiomeTemp plugin not found!");
      this.onDisable();
    }
  }

  @EventHandler
      public void onJoinPlayer(PlayerJoinEvent event) {
        // PlListener.moveToRejoined runs first, and the default of 100 is added only if the player
        // still has no entry afterwards.
        PlListener.moveToRejoined(PlayerThirst, event.getPlayer());
        if (!PlayerThirst.containsKey(event.getPlayer())) {
          PlayerThirst.put(event.getPlayer(), 100.0);
        }
      }
  
  @EventHandler
      public void onDeath(PlayerDeathEvent event) {
        // Dying resets thirst to full.
        PlayerThirst.put(event.getEntity(), 100.0);
      }
  
  public void onDisable() {
    logger.info("Addon for BiomeTemp Disabled!");
  }
}
