package me.baks;

import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class BiomeTemp extends JavaPlugin implements Listener{

	public static BiomeTemp plugin;
	
	Plugin AddonThirst;
	
	public static Boolean BTAT = false;   //BiomeTempAddonThirst Boolean
	
	public static HashMap<Player, Integer> MsgCounter = new HashMap<Player, Integer>();  //MessageSender counter
	
	public static HashMap<Player, Double> PlayerTemp = new HashMap<Player, Double>();   //Player temperature
		
	Logger logger = Logger.getLogger("Minecraft");
	
	@Override
	public void onEnable(){
		logger.info("[BiomeTemp] Enabled!");
		// Must be set before the managers start, because MessageSender reads BiomeTemp.plugin's
		// config in static fields when that class first loads.
		plugin = this;
		
		saveDefaultConfig();
		
		getServer().getPluginManager().registerEvents(new PlListener(), this);
		
		getCommand("biometemp").setExecutor(new Commands());
		
		PlManager.addRecipes();
		
		PlayerTempManager.TempManager();   //Starts the PlayerTempManager, which updates the PlayerTemp HashMap.
		
		EffectSender.EffectSend();
		
		if (getConfig().getBoolean("EnableScoreboard") == true) {   //If scoreboard enabled - refresh it.
			Board.refresh();
		}
		
		if (getConfig().getBoolean("ActionBar.Enable") == true && getServer().getVersion().contains("1.8.7")) {   //If actionbar enabled and server version is 1.8.7 send actionbar
			ActionBar.sendActionBar();
		}
		
		MessageSender.messageSender();
		
		//Next parts for addon
		AddonThirst = getServer().getPluginManager().getPlugin("BiomeTempAddonThirst");
		if (AddonThirst != null){
			BTAT = true;
		}
		
		//Initialize players that are already online
		
		for (Player p : getServer().getOnlinePlayers()) {
			// Players already online at enable, e.g. after a reload, need entries because
			// MessageSender unboxes PlayerTemp.get(p). 0.76 falls in the no-message band.
			PlayerTemp.put(p, 0.76);
			MsgCounter.put(p, 0);
		}
		

	}
	
}
