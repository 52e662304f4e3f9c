/*
 * Handles the /biometemp command for players. With no arguments it prints a help listing, "reload"
 * re-reads the plugin configuration, and "gettherm" gives the sender a blaze rod named from the
 * configuration. Any other argument list, or a sender that is not a player, returns false, so the
 * server shows the command's usage text. Item delivery goes through GiveItem, which drops the item
 * at the player's feet when the inventory has no empty slot.
 */
package me.baks;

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

public class Commands implements CommandExecutor{


    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders stop here, because both subcommands need a player.
        if (!(sender instanceof Player)) {
            return false;
        }
            if (command.getLabel().equalsIgnoreCase("biometemp")) {
                if (args.length == 1) {
                // Ops pass without holding the permission node. Everyone else needs
                // "biometemp.reload", and a denied sender gets only the usage text.
                if (args[0].equalsIgnoreCase("reload") && (sender.isOp() || sender.hasPermission("biometemp.reload"))) {
                    BiomeTemp.plugin.reloadConfig();
                    sender.sendMessage("GOOD!");
                    return true;
                }
                }
                if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("gettherm") && (sender.isOp() || sender.hasPermission("biometemp.getthermometr"))) {
                        // The name is read from the configuration on every call, so after a reload
                        // only newly given thermometers get the new name.
                        String NameItem = BiomeTemp.plugin.getConfig().getString("Lang.NameThermometer");
                        // Цвета
                        NameItem = ChatColor.translateAlternateColorCodes('&', NameItem);
                        // The colour codes are translated and then stripped, so "&aTherm" ends as
                        // plain "Therm" and the item name carries no colour.
                        NameItem = ChatColor.stripColor(NameItem);
                        //Создание предмета
                        ItemStack thermometr = new ItemStack(Material.BLAZE_ROD);
                        ItemMeta thermometrmeta = thermometr.getItemMeta();
                        thermometrmeta.setDisplayName(NameItem);
                        // getItemMeta hands back a copy, so the edited meta must be set back on
                        // the stack or the name is lost.
                        thermometr.setItemMeta(thermometrmeta);
                        // Выдача предмета
                        GiveItem((Player) sender, thermometr, 1);
                        sender.sendMessage("OK!");
                        return true;
                    }

                }
                if(args.length == 0){
                    sender.sendMessage("§b============[§aBiomeTemp Commands§b]===============");
                    sender.sendMessage("§7/biometemp reload §f- reload config (#)");
                    sender.sendMessage("§7/biometemp gettherm §f- getthermometr (#)");
                    sender.sendMessage("§6(#) - command only op");
                    sender.sendMessage("§b===============================================");
                    return true;
                }
        }
        // Only a denied or unknown subcommand gets here, and the usage text follows.
        return false;
    }
    public void GiveItem(Player player, ItemStack item, Integer amount){
        PlayerInventory inventory = player.getInventory();
        // firstEmpty returns -1 when every slot is occupied, which sends the item to the drop
        // branch.
        if(inventory.firstEmpty() >= 0){
                inventory.addItem(item);
                player.updateInventory();
        }else {
            Location loc = player.getLocation();
            // Dropping at the player's location means a full inventory still receives the item
            // nearby.
            player.getWorld().dropItem(loc, item);
        }
    }
}
