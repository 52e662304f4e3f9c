/*
 * Handles two player events. Right-clicking with a blaze rod whose display name contains the
 * configured thermometer name computes the same temperature sum as the repeating task in BiomeTemp
 * and sends it as a coloured chat line. Quitting removes the player's entry from
 * BiomeTemp.MsgCounter. Both handlers rely on BiomeTemp.plugin and its static map being set up in
 * onEnable.
 */
package me.baks;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class PlListener implements Listener {	
	 
	@EventHandler
	public void InteractEvent(PlayerInteractEvent e){
	
		ItemStack item = e.getItem();
		String NameItem = BiomeTemp.plugin.getConfig().getString("Lang.NameThermometer");
		
		// Translating and then stripping colour codes leaves plain text, so the name still matches
		// a display name carrying any colour prefix.
		NameItem = ChatColor.translateAlternateColorCodes('&', NameItem);
		
		NameItem = ChatColor.stripColor(NameItem);
		
		// Only the two right-click actions count; getItem is null for an empty hand, so the null
		// test must come before getType.
		if ((e.getAction()==Action.RIGHT_CLICK_AIR||e.getAction()==Action.RIGHT_CLICK_BLOCK)&&(item != null)&&(item.getType().equals(Material.BLAZE_ROD)))
		{			
			
			if (item.hasItemMeta()){ 
            	// contains lets the display name carry a leading color code or extra text around
            	// the plain name. The name is null when the item has meta but no custom name.
            	if (item.getItemMeta().getDisplayName() != null && item.getItemMeta().getDisplayName().contains(NameItem)){
			
					Player player = e.getPlayer(); 			
	    			Location loc = player.getLocation(); 	
	    			long time = BiomeTemp.plugin.getServer().getWorld( loc.getWorld().getName() ).getTime();
	    			
	    			double temp = loc.getBlock().getTemperature(); 
	    			
	    			double DNTemp = PlManager.time(time); 
					double LMTemp = PlManager.LightManager(loc); 
					double CWTemp = PlManager.CheckWater(loc); 
					double CWeatherTemp = PlManager.CheckWeather(loc); 
					double CheckSkyLight = PlManager.CheckSkyLight(loc); 
					double ArmourTemp = PlManager.CheckArmour(player);
					
					double tempY = PlManager.CheckY(loc); 
				
					
					// Same formula as the task in BiomeTemp; the two must change together for the
					// thermometer to agree with the timed messages.
					double ModTemp = temp +  DNTemp + LMTemp + CWTemp + CWeatherTemp + CheckSkyLight + ArmourTemp - tempY;  
		            
					// Every finite value matches at least one band below, so this default is
					// overwritten.
					String message = "";
					
					// Colors Translator                  
		            String LangTemp = BiomeTemp.plugin.getConfig().getString("Lang.TempMsg");
		            		           	
		        	LangTemp = ChatColor.translateAlternateColorCodes('&', LangTemp);
		            
	                
	                //-----------------------------------------------------------Send Mesage--------------------------------------------------------
	                	                	
	                		                	
	                if (ModTemp >= 2) {message = LangTemp + ": §4" + Math.round(ModTemp * 100000.0) / 100000.0;} 
	                // Colour codes are built in with the section sign: §4 and §c are reds, §6
	                // gold, §e yellow, §f white.
	                if ((ModTemp >= 1.8)&&(ModTemp < 2)) {message = LangTemp + ": §c" + Math.round(ModTemp * 100000.0) / 100000.0;}
	                if ((ModTemp >= 1.5)&&(ModTemp < 1.8)) {message = LangTemp + ": §6" + Math.round(ModTemp * 100000.0) / 100000.0;}
	                if ((ModTemp >= 1.0)&&(ModTemp < 1.5)) {message = LangTemp + ": §e" + Math.round(ModTemp * 100000.0) / 100000.0;}
	                // Tests run in order and later matches overwrite: at exactly 0.5 this line
	                // sets §f, then the next test also matches and replaces it with §6.
	                if ((ModTemp >= 0.5)&&(ModTemp < 1.0)) {message = LangTemp + ": §f" + Math.round(ModTemp * 100000.0) / 100000.0;}
	                if ((ModTemp <= 0.5)&&(ModTemp > 0.0)){message = LangTemp + ": §6" + Math.round(ModTemp * 100000.0) / 100000.0;}
	                if ((ModTemp <= 0.0)&&(ModTemp > -0.3)){message = LangTemp + ": §c" + Math.round(ModTemp * 100000.0) / 100000.0;}
	                if (ModTemp <= -0.3){message = LangTemp + ": §4" + Math.round(ModTemp * 100000.0) / 100000.0;}
	                
	                e.getPlayer().sendMessage(message); 
	                
            	}
			}

		}
		
	}
	
	@EventHandler
	public void onQuitPlayer(PlayerQuitEvent e){
	    // Drops the Player key so the map stops holding a departed player; the task seeds it again
	    // with 0 when they return.
	    BiomeTemp.MsgCounter.remove(e.getPlayer());
	 
	}	
}
