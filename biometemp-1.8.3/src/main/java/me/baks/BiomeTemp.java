/*
 * Runs a repeating server task that, for every online player, adds the block's biome temperature
 * to modifiers returned by PlManager (time of day, light, water, weather, sky light, armour) and
 * subtracts a height term. The sum can be shown on the action bar, printed when debugging, and
 * mapped to one of ten configured heat or cold messages sent through PlManager.MessageSend.
 * MsgCounter is state shared by player: the task seeds it here and the quit handler in PlListener
 * clears it. onEnable must set the static plugin field before the listener or task read the config
 * through it.
 */
package me.baks;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class BiomeTemp extends JavaPlugin implements Listener {
	
	/**
	 * Set in onEnable; PlListener and the task read the configuration through it, so it is null
	 * until the plugin is enabled.
	 */
	public static BiomeTemp plugin;
	/**
	 * Per-player value handed to PlManager.MessageSend on each matching run, keyed by the Player
	 * object; seeded with 0 by the task and removed when the player quits.
	 */
	public static HashMap<Player, Integer> MsgCounter = new HashMap<Player, Integer>(); 
	
	@Override
	public void onDisable()
	{
		System.out.print("[BiomeTemp] Disabled");
	}
		
	@Override
	public void onEnable()
	{
		// Assigned first so the listener and task registered just below find a non-null plugin.
		plugin = this;					
		// Writes the bundled config to the data folder only when none exists, so the Lang, Debug
		// and EnableActionMessage keys read later have values.
		saveDefaultConfig();
		
		getServer().getPluginManager().registerEvents(new PlListener(), this);
		getCommand("biometemp").setExecutor(new Commands());

		// runTaskTimer at the end waits 100 ticks, then repeats every 50 ticks; at 20 ticks per
		// second that is a 5 second delay and a 2.5 second period on the main thread.
		new BukkitRunnable() 
        {
			public void run()
            { 

            	for(Player player : getServer().getOnlinePlayers()){	
            		
            		// Seeds the counter so MessageSend finds an entry; an existing count is left
            		// untouched between runs.
            		if (!MsgCounter.containsKey(player)){
                		MsgCounter.put(player, 0);
            		}
    
        			Location loc = player.getLocation(); 	
        			long time = getServer().getWorld( loc.getWorld().getName() ).getTime();		
        			double temp = loc.getBlock().getTemperature();         			
        			//---------------------------------------------Calculation------------------------------------------------------
        			double DNTemp = PlManager.time(time);             									//Temp for day\night		
        			double LMTemp = PlManager.LightManager(loc);     									//TOTAL LIGHT LEVEL
        			double CWTemp = PlManager.CheckWater(loc);											//CHECKED Water
            		double CWeatherTemp = PlManager.CheckWeather(loc); 								//CHECKED Weather
            		double CheckSkyLight = PlManager.CheckSkyLight(loc);								//CHECKED Sky Light
            		double ArmourTemp = PlManager.CheckArmour(player);													
            		
            		double tempY = PlManager.CheckY(loc); 
            		// Only the height term is subtracted. Example: biome 0.8, modifiers summing to
            		// 0.4 and a height term of 0.1 give 1.1, which lands in the Heat1 band.
            		double ModTemp = temp +  DNTemp + LMTemp + CWTemp + CWeatherTemp + CheckSkyLight + ArmourTemp - tempY;        	
            		
            		String Heat5 = plugin.getConfig().getString("Lang.Heat5");
            		String Heat4 = plugin.getConfig().getString("Lang.Heat4");
            		String Heat3 = plugin.getConfig().getString("Lang.Heat3");
            		String Heat2 = plugin.getConfig().getString("Lang.Heat2");
            		String Heat1 = plugin.getConfig().getString("Lang.Heat1");
            		
            		String Cold1 = plugin.getConfig().getString("Lang.Cold1");
            		String Cold2 = plugin.getConfig().getString("Lang.Cold2");
            		String Cold3 = plugin.getConfig().getString("Lang.Cold3");
            		String Cold4 = plugin.getConfig().getString("Lang.Cold4");
            		String Cold5 = plugin.getConfig().getString("Lang.Cold5");
            		            		
            		// Turns '&' colour codes from the config into the section-sign form the client
            		// renders.
            		Heat5 = ChatColor.translateAlternateColorCodes('&', Heat5);
            		Heat4 = ChatColor.translateAlternateColorCodes('&', Heat4);
            		Heat3 = ChatColor.translateAlternateColorCodes('&', Heat3);
            		Heat2 = ChatColor.translateAlternateColorCodes('&', Heat2);
            		Heat1 = ChatColor.translateAlternateColorCodes('&', Heat1);
            		Cold1 = ChatColor.translateAlternateColorCodes('&', Cold1);
            		Cold2 = ChatColor.translateAlternateColorCodes('&', Cold2);
            		Cold3 = ChatColor.translateAlternateColorCodes('&', Cold3);
            		Cold4 = ChatColor.translateAlternateColorCodes('&', Cold4);
            		Cold5 = ChatColor.translateAlternateColorCodes('&', Cold5);           		
            		
            		if (getConfig().getBoolean("EnableActionMessage")) {PlManager.sendActionBar( player, ModTemp);}
     
            		if (getConfig().getBoolean("Debug")) {
	            	System.out.print("Player: " + player.getName());
	            	// Rounds to five decimals: 1.2345678 becomes 123456.78, rounds to 123457, then
	            	// divides back to 1.23457.
	            	System.out.print("Temp: " + Math.round(ModTemp * 100000.0) / 100000.0);
	            	System.out.print("LightSky: " + PlManager.CheckSkyLight(loc));
            		}    
            		
            		// Bands run from hottest to coldest and each test stands alone. A value of 1.9
            		// matches only Heat4, while values above 2.5, between 0.5 and 1.0, or below
            		// -1.0 send no message.
            		if ((ModTemp <= 2.5)&&(ModTemp >= 2.0)) { PlManager.MessageSend(ModTemp, Heat5, MsgCounter, player); }
            		if ((ModTemp <= 2.0)&&(ModTemp >= 1.8)) { PlManager.MessageSend(ModTemp, Heat4, MsgCounter, player); }
            		if ((ModTemp <= 1.8)&&(ModTemp >= 1.5)) { PlManager.MessageSend(ModTemp, Heat3, MsgCounter, player); }
            		if ((ModTemp <= 1.5)&&(ModTemp >= 1.3)) { PlManager.MessageSend(ModTemp, Heat2, MsgCounter, player); }
            		if ((ModTemp <= 1.3)&&(ModTemp >= 1.0)) { PlManager.MessageSend(ModTemp, Heat1, MsgCounter, player); }
            		
            		if ((ModTemp <= 0.5)&&(ModTemp >= 0.3)) { PlManager.MessageSend(ModTemp, Cold1, MsgCounter, player); }
            		if ((ModTemp <= 0.3)&&(ModTemp >= 0.2)) { PlManager.MessageSend(ModTemp, Cold2, MsgCounter, player); }
            		if ((ModTemp <= 0.2)&&(ModTemp >= 0.0)) { PlManager.MessageSend(ModTemp, Cold3, MsgCounter, player); }
            		if ((ModTemp <= 0.0)&&(ModTemp >= -0.5)) { PlManager.MessageSend(ModTemp, Cold4, MsgCounter, player); }
            		if ((ModTemp <= -0.5)&&(ModTemp >= -1.0)) { PlManager.MessageSend(ModTemp, Cold5, MsgCounter, player); }
                     
            	}  
            } 
		}.runTaskTimer(this, 100L, 50L);
				
		System.out.print("[BiomeTemp] Enabled");
	}

}
