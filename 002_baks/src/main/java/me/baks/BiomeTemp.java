package me.baks;

import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class BiomeTemp extends JavaPlugin implements Listener {

    public static BiomeTemp plugin;
    Plugin AddonThirst;
    public static Boolean BTAT = false;
    public static HashMap<Player, Integer> MsgCounter = new HashMap<Player, Integer>();
    public static HashMap<Player, Double> PlayerTemp = new HashMap<Player, Double>();
    Logger logger = Logger.getLogger("Minecraft");

    @Override
    public void onEnable() {
        logger.info("[BiomeTemp] Enabled!");
        // This must be set before the calls below, because they and the static fields of Board
        // read BiomeTemp.plugin and its config.
        plugin = this;
        this.saveDefaultConfig();
        getServer().getPluginManager().registerEvents(new PlListener(), this);
        getCommand("biometemp").setExecutor(new Commands());
        PlManager.addRecipes();
        PlayerTempManager.TempManager();
        EffectSender.EffectSend();
        if (plugin.getConfig().getBoolean("EnableScoreboard")) {
            Board.refresh();

        }
        if (plugin.getConfig().getBoolean("ActionBar.Enable")) {
            // The action bar uses v1_8_R3 internals, so it is only started when the server version
            // string contains "1.8.7".
            if (getServer().getVersion().contains("1.8.7")) {
                ActionBar.sendActionBar();
            }
        }
        AddonThirst = getServer().getPluginManager().getPlugin("BiomeTempAddonThirst");
        if (AddonThirst != null) {
            BTAT = true;
        }
        // Players who are already online get a starting temperature of 0.76 and a zero message
        // counter.
        for (Player player : getServer().getOnlinePlayers()) {
            BiomeTemp.PlayerTemp.put(player, 0.76D);
            BiomeTemp.MsgCounter.put(player, 0);
        }

    }
}
