// Stand-in for the Minecraft 1.8 server (CraftBukkit): it loads plug-ins, lets players join, act and
// leave, dispatches commands and advances the clock one tick at a time.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {

    private final String minecraftVersion;
    private final PluginManager pluginManager;
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final World world = new World("world");
    private final List<Player> players = new ArrayList<Player>();
    private final List<Recipe> recipes = new ArrayList<Recipe>();
    private final CommandSender console = new CommandSender("CONSOLE", true);

    /** minecraftVersion "1.8.3" makes v1_8_R2 players, any other v1_8_R3 players. */
    public Server(String minecraftVersion, File pluginsFolder) {
        this.minecraftVersion = minecraftVersion;
        this.pluginManager = new PluginManager(this, pluginsFolder);
        Bukkit.setServer(this);
    }

    public String getVersion() {
        return "stand-in (MC: " + minecraftVersion + ")";
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<Player>(players);
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public boolean addRecipe(Recipe recipe) {
        return recipes.add(recipe);
    }

    public List<Recipe> getRecipes() {
        return recipes;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /**
     * Runs "label args..." for the sender; a false answer sends the command's usage, an exception
     * goes to the console log and the sender gets the server's error line.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = plugin.getCommand(words[0].toLowerCase());
            if (command != null) {
                try {
                    if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                        for (String line : command.getUsage().replace("<command>", words[0]).split("\n")) {
                            sender.sendMessage(line);
                        }
                    }
                } catch (RuntimeException e) {
                    Logger.getLogger("Minecraft").log(Level.SEVERE, "/" + commandLine + " by " + sender.getName() + " failed in " + plugin.getName(), e);
                    sender.sendMessage("An internal error occurred while attempting to perform this command");
                }
                return true;
            }
        }
        return false;
    }

    /** A player of this build's CraftPlayer joins at the spawn point. */
    public Player join(String name, boolean op) {
        Location spawn = new Location(world, 0.5, 64, 0.5);
        Player player = "1.8.3".equals(minecraftVersion)
                ? new org.bukkit.craftbukkit.v1_8_R2.entity.CraftPlayer(name, op, spawn)
                : new org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer(name, op, spawn);
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player);
    }

    /** Advances world time and the scheduler by the given number of ticks, one at a time. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.setTime(world.getTime() + 1);
            scheduler.tick();
        }
    }
}
