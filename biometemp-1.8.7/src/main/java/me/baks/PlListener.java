/*
 * Reads and changes a per-player body temperature kept in the shared map BiomeTemp.PlayerTemp, and
 * keeps that map and BiomeTemp.MsgCounter matched to online players. A named blaze rod acts as a
 * thermometer: right-click sums the biome temperature and the PlManager modifiers into an air
 * temperature, and left-click shows the stored body temperature, each with a colour code picked
 * from fixed bands. Drinking water or milk, plain or carrying a configured name, moves body
 * temperature down or up within fixed limits and, when BiomeTemp.BTAT is set, also changes the
 * addon's thirst map. Join, quit and death keep the map entries, and a workbench click that makes
 * a milk bucket clears one grid slot a little later.
 */
package me.baks;

import java.util.ArrayList;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class PlListener
  implements Listener
{
  @EventHandler
  public void InteractEvent(PlayerInteractEvent event)
  {
    // The item is null when the hand is empty, so each branch below checks it before reading its
    // type.
    ItemStack item = event.getItem();

    // The configured name is colour-translated and then stripped, so the contains test matches an
    // item whose display name holds that text with or without colour codes around it.
    String NameItem = BiomeTemp.plugin.getConfig().getString("Lang.NameThermometer");
    NameItem = ChatColor.translateAlternateColorCodes('&', NameItem);
    NameItem = ChatColor.stripColor(NameItem);



    // Only right-clicks (air or block) with a blaze rod whose display name contains the
    // thermometer name give the air reading.
    if (((event.getAction() == Action.RIGHT_CLICK_AIR) || (event.getAction() == Action.RIGHT_CLICK_BLOCK)) && 
      (item != null) && (item.getType().equals(Material.BLAZE_ROD)) && 
      (item.hasItemMeta()) && (item.getItemMeta().getDisplayName() != null) && (item.getItemMeta().getDisplayName().contains(NameItem)))
    {
      Player player = event.getPlayer();
      Location loc = player.getLocation();
      // World time in ticks for the world the player stands in, found through the server by world
      // name; both the day/night and sky-light helpers use it.
      long time = BiomeTemp.plugin.getServer().getWorld(loc.getWorld().getName()).getTime();

      // Bukkit's temperature for the block at the player's feet, taken from its biome, is the base
      // that every PlManager result is added to.
      double temp = loc.getBlock().getTemperature();
      double DNTemp = PlManager.time(time);

      double LMTemp = PlManager.LightManager(loc);
      double CWTemp = PlManager.CheckWater(loc);
      double CWeatherTemp = PlManager.CheckWeather(loc);
      double CheckSkyLight = PlManager.CheckSkyLight(time, loc);
      double ArmourTemp = PlManager.CheckArmour(player);
      double tempY = PlManager.CheckY(loc);


      // Air temperature is the biome temperature plus all modifiers, rounded to 5 decimals
      double ModTemp = Math.round((temp + DNTemp + LMTemp + CWTemp + CWeatherTemp + CheckSkyLight + ArmourTemp + tempY) * 100000.0D) / 100000.0D;
      String message = "";

      String LangTemp = ChatColor.translateAlternateColorCodes('&', BiomeTemp.plugin.getConfig().getString("Lang.Thermometr.AirTemp"));

      // Worked example: a sum of 0.8123456 becomes 81234.56, rounds to 81235 and prints as
      // 0.81235. The tests run in order without else, so the last match wins: exactly 0.5 passes
      // both the [0.5, 1.0) test and the (0, 0.5] test and gets the second code. Together the
      // bands cover every finite value, so message is never left empty.
      if (ModTemp >= 2.0D) {
        message = LangTemp + ": §4" + ModTemp; }
      if ((ModTemp >= 1.8D) && (ModTemp < 2.0D)) {
        message = LangTemp + ": §c" + ModTemp; }
      if ((ModTemp >= 1.5D) && (ModTemp < 1.8D)) {
        message = LangTemp + ": §6" + ModTemp; }
      if ((ModTemp >= 1.0D) && (ModTemp < 1.5D)) {
        message = LangTemp + ": §e" + ModTemp; }
      if ((ModTemp >= 0.5D) && (ModTemp < 1.0D)) {
        message = LangTemp + ": §f" + ModTemp; }
      if ((ModTemp <= 0.5D) && (ModTemp > 0.0D)) {
        message = LangTemp + ": §6" + ModTemp; }
      if ((ModTemp <= 0.0D) && (ModTemp > -0.3D)) {
        message = LangTemp + ": §c" + ModTemp; }
      if (ModTemp <= -0.3D) {
        message = LangTemp + ": §4" + ModTemp;
      }
      event.getPlayer().sendMessage(message);
    }


    // Left-click with the same thermometer shows the stored body temperature instead of the air
    // reading.
    if (((event.getAction() == Action.LEFT_CLICK_AIR) || (event.getAction() == Action.LEFT_CLICK_BLOCK)) && 
      (item != null) && (item.getType().equals(Material.BLAZE_ROD)) && 
      (item.hasItemMeta()) && (item.getItemMeta().getDisplayName() != null) && (item.getItemMeta().getDisplayName().contains(NameItem)))
    {
      String message = "";

      Player player = event.getPlayer();
      // Reads the value the join handler put in the map, rounded to five decimals the same way as
      // the air reading.
      double PlayerTemp = Math.round(BiomeTemp.PlayerTemp.get(player) * 100000.0D) / 100000.0D;

      String LangPlayerTemp = ChatColor.translateAlternateColorCodes('&', BiomeTemp.plugin.getConfig().getString("Lang.Thermometr.PlayerTemp"));

      // Uses the same bands, codes and overlap at 0.5 as the air reading.
      if (PlayerTemp >= 2.0D) {
        message = LangPlayerTemp + ": §4" + PlayerTemp; }
      if ((PlayerTemp >= 1.8D) && (PlayerTemp < 2.0D)) {
        message = LangPlayerTemp + ": §c" + PlayerTemp; }
      if ((PlayerTemp >= 1.5D) && (PlayerTemp < 1.8D)) {
        message = LangPlayerTemp + ": §6" + PlayerTemp; }
      if ((PlayerTemp >= 1.0D) && (PlayerTemp < 1.5D)) {
        message = LangPlayerTemp + ": §e" + PlayerTemp; }
      if ((PlayerTemp >= 0.5D) && (PlayerTemp < 1.0D)) {
        message = LangPlayerTemp + ": §f" + PlayerTemp; }
      if ((PlayerTemp <= 0.5D) && (PlayerTemp > 0.0D)) {
        message = LangPlayerTemp + ": §6" + PlayerTemp; }
      if ((PlayerTemp <= 0.0D) && (PlayerTemp > -0.3D)) {
        message = LangPlayerTemp + ": §c" + PlayerTemp; }
      if (PlayerTemp <= -0.3D) {
        message = LangPlayerTemp + ": §4" + PlayerTemp;
      }
      event.getPlayer().sendMessage(message);
    }
  }


  /**
   * Each branch returns once it has acted, so at most one drink applies per event, and branch
   * order decides which one wins. The name and message strings are read from config and
   * colour-translated on each consume.
   */
  @EventHandler
  public void ConsumeEvent(PlayerItemConsumeEvent event)
  {
    Player player = event.getPlayer();

    String ItemNameColdWater =  BiomeTemp.plugin.getConfig().getString("Lang2.ItemNameColdWater");
    String ItemNameHeatWater = BiomeTemp.plugin.getConfig().getString("Lang2.ItemNameHeatWater");
    String ItemNameColdMilk = BiomeTemp.plugin.getConfig().getString("Lang2.ItemNameColdMilk");
    String ItemNameHeatMilk = BiomeTemp.plugin.getConfig().getString("Lang2.ItemNameHeatMilk");

    ItemNameColdWater = ChatColor.translateAlternateColorCodes('&', ItemNameColdWater);
    ItemNameHeatWater = ChatColor.translateAlternateColorCodes('&', ItemNameHeatWater);
    ItemNameColdMilk = ChatColor.translateAlternateColorCodes('&', ItemNameColdMilk);
    ItemNameHeatMilk = ChatColor.translateAlternateColorCodes('&', ItemNameHeatMilk);

    String UseColdWater = BiomeTemp.plugin.getConfig().getString("Lang2.UseColdWater");
    String UseHeatWater = BiomeTemp.plugin.getConfig().getString("Lang2.UseHeatWater");
    String UseColdMilk = BiomeTemp.plugin.getConfig().getString("Lang2.UseColdMilk");
    String UseHeatMilk = BiomeTemp.plugin.getConfig().getString("Lang2.UseHeatMilk");

    UseColdWater = ChatColor.translateAlternateColorCodes('&', UseColdWater);
    UseHeatWater = ChatColor.translateAlternateColorCodes('&', UseHeatWater);
    UseColdMilk = ChatColor.translateAlternateColorCodes('&', UseColdMilk);
    UseHeatMilk = ChatColor.translateAlternateColorCodes('&', UseHeatMilk);

    // Plain water: a potion with no custom name and durability 0. It is tested before the named
    // potions, so a named potion never reaches this branch.
    if ((event.getItem().getType().equals(Material.POTION)) && (event.getItem().getItemMeta().getDisplayName() == null) && (event.getItem().getDurability() == 0))
    {

      // Thirst is only touched when BiomeTemp.BTAT is set; plain water adds 30.
      if (BiomeTemp.BTAT) {
        BiomeTempAddonThirst.PlayerThirst.put(player, BiomeTempAddonThirst.PlayerThirst.get(player) + 30.0D);
      }

      // Cold drinks floor body temperature at 0.0: from 0.1, 0.1 - 0.15 = -0.05 is at or below
      // zero, so 0.0 is stored.
      if (BiomeTemp.PlayerTemp.get(player) - 0.15D <= 0.0D) {
        BiomeTemp.PlayerTemp.put(player, 0.0D);
        player.sendMessage(UseColdWater);
      } else {
        BiomeTemp.PlayerTemp.put(player, BiomeTemp.PlayerTemp.get(player) - 0.15D);
        player.sendMessage(UseColdWater);
      }
      return;
    }

    // An unnamed milk bucket lowers body temperature by 0.2 and adds 50 thirst.
    if ((event.getItem().getType().equals(Material.MILK_BUCKET)) && (event.getItem().getItemMeta().getDisplayName() == null)) {
      if (BiomeTemp.BTAT) {
        BiomeTempAddonThirst.PlayerThirst.put(player, BiomeTempAddonThirst.PlayerThirst.get(player) + 50.0D);
      }
      if (BiomeTemp.PlayerTemp.get(player) - 0.2D <= 0.0D) {
        BiomeTemp.PlayerTemp.put(player, 0.0D);
        player.sendMessage(UseColdWater);
      } else {
        BiomeTemp.PlayerTemp.put(player, BiomeTemp.PlayerTemp.get(player) - 0.2D);
        player.sendMessage(UseColdWater);
      }
      return;
    }

    // Named cold water: the translated config name is compared to the whole display name, ignoring
    // case, so colour codes in the config must match the item's own.
    if ((event.getItem().getType().equals(Material.POTION)) && (event.getItem().hasItemMeta())) {
      if ((ItemNameColdWater.equalsIgnoreCase(event.getItem().getItemMeta().getDisplayName())) && 
        (event.getItem().getDurability() == 0)) {
        if (BiomeTemp.BTAT) {
          BiomeTempAddonThirst.PlayerThirst.put(player, BiomeTempAddonThirst.PlayerThirst.get(player) + 50.0D);
        }
        if (BiomeTemp.PlayerTemp.get(player) - 0.3D <= 0.0D) {
          BiomeTemp.PlayerTemp.put(player, 0.0D);
          player.sendMessage(UseColdWater);
        } else {
          BiomeTemp.PlayerTemp.put(player, BiomeTemp.PlayerTemp.get(player) - 0.3D);
          player.sendMessage(UseColdWater);
        }
        return;
      }
    }

    if ((event.getItem().getType().equals(Material.POTION)) && (event.getItem().hasItemMeta())) {
      if ((ItemNameHeatWater.equalsIgnoreCase(event.getItem().getItemMeta().getDisplayName())) && 
        (event.getItem().getDurability() == 0)) {
        if (BiomeTemp.BTAT) {
          // Hot water lowers thirst by 10 instead of raising it.
          BiomeTempAddonThirst.PlayerThirst.put(player, BiomeTempAddonThirst.PlayerThirst.get(player) - 10.0D);
        }
        // Hot drinks cap body temperature at 1.0: from 0.8, 0.8 + 0.3 = 1.1 reaches the cap, so
        // 1.0 is stored.
        if (BiomeTemp.PlayerTemp.get(player) + 0.3D >= 1.0D) {
          BiomeTemp.PlayerTemp.put(player, 1.0D);
          player.sendMessage(UseHeatWater);
        } else {
          BiomeTemp.PlayerTemp.put(player, BiomeTemp.PlayerTemp.get(player) + 0.3D);
          player.sendMessage(UseHeatWater);
        }
        return;
      }
    }

    // Named cold milk has the biggest cold effect: -0.45 temperature, +90 thirst, floored at 0.0.
    if ((event.getItem().getType().equals(Material.MILK_BUCKET)) && (event.getItem().hasItemMeta()) && (event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(ItemNameColdMilk))) {
      if (BiomeTemp.BTAT) {
        BiomeTempAddonThirst.PlayerThirst.put(player, BiomeTempAddonThirst.PlayerThirst.get(player) + 90.0D);
      }
      if (BiomeTemp.PlayerTemp.get(player) - 0.45D <= 0.0D) {
        BiomeTemp.PlayerTemp.put(player, 0.0D);
        player.sendMessage(UseColdMilk);
      } else {
        BiomeTemp.PlayerTemp.put(player, BiomeTemp.PlayerTemp.get(player) - 0.45D);
        player.sendMessage(UseColdMilk);
      }
      return;
    }

    // Named hot milk adds 0.45 up to the 1.0 cap and takes 20 thirst.
    if ((event.getItem().getType().equals(Material.MILK_BUCKET)) && (event.getItem().hasItemMeta()) && (event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(ItemNameHeatMilk))) {
      if (BiomeTemp.BTAT) {
        BiomeTempAddonThirst.PlayerThirst.put(player, BiomeTempAddonThirst.PlayerThirst.get(player) - 20.0D);
      }
      if (BiomeTemp.PlayerTemp.get(player) + 0.45D >= 1.0D) {
        BiomeTemp.PlayerTemp.put(player, 1.0D);
        player.sendMessage(UseHeatMilk);
      } else {
        BiomeTemp.PlayerTemp.put(player, BiomeTemp.PlayerTemp.get(player) + 0.45D);
        player.sendMessage(UseHeatMilk);
      }
      return;
    }
  }



  @EventHandler
  public void onQuitPlayer(PlayerQuitEvent event)
  {
    // Only the message counter is dropped. The temperature entry stays under the old Player object
    // so moveToRejoined can carry it over on the next join.
    BiomeTemp.MsgCounter.remove(event.getPlayer());
  }

  @EventHandler
  public void onJoinPlayer(PlayerJoinEvent event) {
    // Runs before the containsKey check, so a returning player keeps their old temperature instead
    // of getting the default.
    moveToRejoined(BiomeTemp.PlayerTemp, event.getPlayer());
    if (!BiomeTemp.MsgCounter.containsKey(event.getPlayer())) {
      BiomeTemp.MsgCounter.put(event.getPlayer(), 0);
    }
    // A player with no entry, even after the move, starts at 0.76.
    if (!BiomeTemp.PlayerTemp.containsKey(event.getPlayer()))
      BiomeTemp.PlayerTemp.put(event.getPlayer(), 0.76D);
  }

  /**
   * A player who joins again is a new Player object, so the value kept under their old object moves
   * to the new one. The thirst addon calls this for its own map.
   */
  public static <V> void moveToRejoined(Map<Player, V> map, Player player) {
    // Iterates over a copy of the key set, because removing from the map while walking its own key
    // set would throw ConcurrentModificationException.
    for (Player old : new ArrayList<Player>(map.keySet())) {
      if (old.getUniqueId().equals(player.getUniqueId())) {
        // remove returns the old value, which is stored straight under the new Player object; if
        // old is already this player, the entry is put back unchanged.
        map.put(player, map.remove(old));
      }
    }
  }

  @EventHandler
  public void onDeath(PlayerDeathEvent event) {
    // Death resets body temperature to 0.76, the same value a first join gets.
    BiomeTemp.PlayerTemp.put(event.getEntity(), 0.76D);
  }

  @EventHandler
  public void onInventoryClick(final InventoryClickEvent event)
  {
    // Goes on only for a click on the result slot of a workbench whose result is a milk bucket.
    if ((!event.getInventory().getType().equals(InventoryType.WORKBENCH)) || 
      (!event.getSlotType().equals(InventoryType.SlotType.RESULT)) || 
      (!event.getCurrentItem().getType().equals(Material.MILK_BUCKET)))
      return;
    // Slot 5 is cleared on the main thread two ticks after the click, outside the event handler.
    Bukkit.getScheduler().runTaskLater(BiomeTemp.plugin, new Runnable() {
      public void run() {
        // In a workbench inventory slot 0 is the result and 1 to 9 are the grid, so slot 5 is the
        // centre cell. The event is final so this anonymous Runnable can capture it.
        event.getInventory().setItem(5, new ItemStack(Material.AIR));
      }
    }, 2L);
  }
}
