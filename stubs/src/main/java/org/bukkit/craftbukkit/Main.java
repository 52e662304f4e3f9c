// Example for the stand-in Minecraft server: it does the host's part. Given plug-in jars (and
// "--mc 1.8.3" for a v1_8_R2 server), it loads and enables them, lets one op player join and act,
// runs the clock for 400 ticks and prints what the player was shown.
package org.bukkit.craftbukkit;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public class Main {

    public static void main(String[] args) throws Exception {
        List<String> jars = new ArrayList<String>(Arrays.asList(args));
        String version = "1.8.7";
        // The arguments here are plug-in jar paths with an optional leading "--mc" version, unlike
        // CraftBukkit's own entry point, which parses server options and loads plug-ins from its
        // plugins folder.
        if (jars.size() > 1 && jars.get(0).equals("--mc")) {
            version = jars.remove(1);
            jars.remove(0);
        }
        Server server = new Server(version, Files.createTempDirectory("plugins").toFile());
        PluginManager plugins = server.getPluginManager();
        for (String jar : jars) {
            plugins.loadPlugin(new File(jar));
        }
        plugins.enablePlugins();

        Player player = server.join("Steve", true);
        server.dispatchCommand(player, "biometemp");
        server.dispatchCommand(player, "biometemp gettherm");
        ItemStack held = player.getInventory().getItemInHand();
        plugins.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, held));
        plugins.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR, held));
        plugins.callEvent(new PlayerItemConsumeEvent(player, new ItemStack(Material.POTION)));
        server.tick(400);

        System.out.println();
        System.out.println("== What " + player.getName() + " was shown on " + server.getVersion() + " ==");
        System.out.println("Chat:");
        for (String line : player.getMessages()) {
            System.out.println("  " + line);
        }
        System.out.println("Action bar: " + player.getActionBar());
        Objective sidebar = player.getScoreboard() == null ? null : player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        System.out.println("Sidebar: " + (sidebar == null ? null : sidebar.getDisplayName() + " " + sidebar.getLines()));
        System.out.println("Potion effects: " + player.getActivePotionEffects());
        System.out.println("Health: " + player.getHealth() + ", walk speed: " + player.getWalkSpeed());
        plugins.disablePlugins();
    }
}
