/*
 * Handles the biometemp command. It prints help when there are no arguments, reloads the plugin
 * config for "reload", and for "gettherm" gives the sending player a thermometer item. Each action
 * checks its permission first. The item is a blaze rod named and described from the config, and
 * GiveItem places it in the inventory or drops it if no slot is free.
 */
package me.baks;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class Commands implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The label is compared without regard to case, so other commands routed to this executor
        // fall through and return false.
        if (command.getLabel().equalsIgnoreCase("biometemp")) {
            if (args.length == 0) {
                sender.sendMessage("§b============[§aBiomeTemp Commands§b]===============");
                sender.sendMessage("§7/biometemp gettherm §f- get thermometr");
                sender.sendMessage("§7/biometemp reload §f- reload config");
                sender.sendMessage("§b===============================================");
                return true;
            } else if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {

                // reloadConfig refreshes the values that later getConfig calls read. Strings
                // cached elsewhere at class load are not affected.
                if (sender.hasPermission("biometemp.reload")) {
                    BiomeTemp.plugin.reloadConfig();
                    sender.sendMessage("GOOD!");
                } else {
                    sender.sendMessage("§4You don't have permission!");

                }
                return true;

            } else if (args.length == 1 && args[0].equalsIgnoreCase("gettherm")) {
                if (sender.hasPermission("biometemp.getthermometr")) {
                    // Only a player can take the item; any other sender gets the usage text.
                    if (!(sender instanceof Player)) {
                        return false;
                    }
                    String NameItem = BiomeTemp.plugin.getConfig().getString("Lang.NameThermometer");
                    NameItem = ChatColor.translateAlternateColorCodes('&', NameItem);
                    List<String> ThermometrLore = BiomeTemp.plugin.getConfig().getStringList("Lang.LoreThermometer");
                    // One blaze rod, renamed with the colour-translated config name. The lore list
                    // is applied as read from the config.
                    ItemStack thermometr = new ItemStack(Material.BLAZE_ROD);
                    ItemMeta thermometrmeta = thermometr.getItemMeta();
                    thermometrmeta.setDisplayName(NameItem);
                    thermometrmeta.setLore(ThermometrLore);
                    thermometr.setItemMeta(thermometrmeta);
                    GiveItem((Player) sender, thermometr, 1);
                    sender.sendMessage("OK!");
                } else {
                    sender.sendMessage("§4You don't have permission!");

                }
                // Returning true, even after a permission refusal, stops Bukkit from also printing
                // the usage message.
                return true;
            }

        }
        // Only an unknown subcommand gets here, and false makes Bukkit send the usage text.
        return false;
    }

    /**
     * Adds one copy of the stack to the inventory when firstEmpty finds a free slot; firstEmpty
     * returns -1 when none is free. The amount argument does not change what is given.
     */
    public void GiveItem(Player player, ItemStack item, Integer amount) {

        PlayerInventory inventory = player.getInventory();

        if (inventory.firstEmpty() >= 0) {
            inventory.addItem(item);
            player.updateInventory();
        } else {
            // Inventory is full, drop the item at the player's feet
            Location loc = player.getLocation();
            player.getWorld().dropItem(loc, item);
        }

    }
}
