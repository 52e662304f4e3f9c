/*
 * Every 200 server ticks, sends each online player a chat message picked by their value in
 * BiomeTemp.PlayerTemp, with '&' colour codes translated. The message texts come from the Lang
 * config keys, which are read once, when the class is first used.
 */
package me.baks;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class MessageSender {   //Periodically sends players a message about their current temperature
	
	/**
	 * These static initializers read BiomeTemp.plugin, so the class must first be touched after
	 * onEnable sets plugin and saves the default config. Later config reloads do not change these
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
	
	public static void messageSender(){
	    new BukkitRunnable(){	
			@Override
			public void run() {					
				for (Player p : BiomeTemp.plugin.getServer().getOnlinePlayers()) {	
					if (p.getGameMode()==GameMode.CREATIVE) {
						continue;
					}
					// Players holding biometemp.pass are skipped unless IgnorePermission is true.
					if (BiomeTemp.plugin.getConfig().getBoolean("IgnorePermission") == false)
						if (p.hasPermission("biometemp.pass")){
							continue;
						}									
					// Each checked player needs an entry in PlayerTemp, because the value is
					// unboxed into a double.
					double PlayerTemp = BiomeTemp.PlayerTemp.get(p);									
					// The first matching branch wins, so a boundary value goes to the higher band.
					// For example, exactly 1.8 sends Heat4 and 1.0 sends Heat1, while 0.5 lands in
					// the silent branch rather than Cold1.
					if (PlayerTemp >= 2) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Heat5));
					}
					else if (PlayerTemp <= 2 && PlayerTemp >= 1.8){
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Heat4));
					}
					else if (PlayerTemp <= 1.8 && PlayerTemp >= 1.5){
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Heat3));
					}
					else if (PlayerTemp <= 1.5 && PlayerTemp >= 1.3){
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Heat2));
					}
					else if (PlayerTemp <= 1.3 && PlayerTemp >= 1){
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Heat1));
					}
					else if ((PlayerTemp <= 1 && PlayerTemp >= 0.8) || (PlayerTemp <= 0.8 && PlayerTemp >= 0.5)){	
						//Normal temperature: no message
					}
					else if (PlayerTemp <= 0.5 && PlayerTemp >= 0.3){
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Cold1));
					}else if (PlayerTemp <= 0.3 && PlayerTemp >= 0.2){
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Cold2));
					}else if (PlayerTemp <= 0.2 && PlayerTemp >= 0){
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Cold3));
					}else if (PlayerTemp <= 0 && PlayerTemp >= -0.5){
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Cold4));
					}else if (PlayerTemp <= -0.5){
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Cold5));
					}
				}
			} 
	    }.runTaskTimer(BiomeTemp.plugin, 0, 200);
	}	
}
