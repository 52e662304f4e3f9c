/*
 * Estimates the air temperature a player feels at a location by adding independent offsets, and
 * registers cooling and heating recipes for drinks. getAirTemp is the entry point: it starts from
 * the block's biome temperature and adds offsets for time of day, block light, water, weather, sky
 * exposure, iron or leather armour, height and rain on an open column. Each helper needs no stored
 * state and returns 0 when its condition does not apply, so terms can be added or dropped one at a
 * time. CheckWaterWeather moves the Location it is given upward while scanning, so it runs after
 * every other reader of that Location. addRecipes reads item names from the plugin config and
 * registers two crafting and two furnace recipes with the server.
 */
package me.baks;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class PlManager {
	

/**
 * The result is a plain unclamped sum. Example: biome 0.8, time 6000 (+0.3), no block light, dry,
 * clear sky, sky light 15 (0), no armour, y 64 (+0.20), no rain gives 1.3.
 */
@SuppressWarnings("deprecation")
public static double getAirTemp(Player player, Location loc) {
	// getTime is the tick of the day, which both time() and CheckSkyLight read.
	long time =	BiomeTemp.plugin.getServer().getWorld(loc.getWorld().getName()).getTime();
	
	// Biome temperature at the block is the base that every other term shifts.
	double BlockTemp = loc.getBlock().getTemperature();
	double DNTemp = time(time);
	double LMTemp = LightManager(loc);
	double CWTemp = CheckWater(loc);
	double CWeatherTemp = CheckWeather(loc);
	double CheckSkyLight = CheckSkyLight(time, loc);
	double ArmourTemp = CheckArmour(player);
	double tempY = CheckY(loc);
	// CheckWaterWeather steps loc up by as many as 14 blocks, so it must stay after every other
	// call that reads loc.
	double WWTemp = CheckWaterWeather(loc); 
	double AllTemp = (BlockTemp + DNTemp + LMTemp + CWTemp + CWeatherTemp + CheckSkyLight + ArmourTemp + tempY + WWTemp);

	return AllTemp;
}

/**
 * Maps the tick of the day to an offset that peaks at +0.3 around 5000-6000 and bottoms out at
 * -0.5 around 17000-19000. Ranges share endpoints and the first matching branch wins, so time 1000
 * gives 0.1, not 0.15. Times above 23000 match no branch and return 0.
 */
public static double time(long time) {
	double ModTemp = 0;
	if (time >= 00000 && time <= 1000) {
    ModTemp =  0.1;
}
	else if (time >= 1000 && time <= 2000) {
        ModTemp =  0.15;
}
	else if (time >= 2000 && time <= 3000) {
        ModTemp =  0.2;
}
	else if (time >= 3000 && time <= 4000) {
        ModTemp =  0.25;
}
	else if (time >= 4000 && time <= 5000) {
        ModTemp =  0.29;
}
	else if (time >= 5000 && time <= 6000) {
        ModTemp =  0.3;
}
	else if (time >= 6000 && time <= 7000) {
        ModTemp =  0.29;
}
	else if (time >= 7000 && time <= 8000) {
        ModTemp =  0.25;
}
	else if (time >= 8000 && time <= 9000) {
        ModTemp =  0.2;
}
	else if (time >= 9000 && time <= 10000) {
        ModTemp =  0.15;
}
	else if (time >= 10000 && time <= 11000) {
        ModTemp =  0.1;
}
	else if (time >= 11000 && time <= 12000) {
        ModTemp =  0.08;
}
	else if (time >= 12000 && time <= 13000) {
        ModTemp =  0;
}
	else if (time >= 13000 && time <= 14000) {
        ModTemp =  -0.1;
}
	else if (time >= 14000 && time <= 15000) {
        ModTemp =  -0.2;  
}
	else if (time >= 15000 && time <= 16000) {
        ModTemp =  -0.3;  
}
	else if (time >= 16000 && time <= 17000) {
        ModTemp =  -0.4;  
}
	else if (time >= 17000 && time <= 18000) {
        ModTemp =  -0.5;  
}
	else if (time >= 18000 && time <= 19000) {
        ModTemp =  -0.5;  
}
	else if (time >= 19000 && time <= 20000) {
        ModTemp =  -0.4;  
}
	else if (time >= 20000 && time <= 21000) {
        ModTemp =  -0.3;  
}
	else if (time >= 21000 && time <= 22000) {
        ModTemp =  -0.2;  
}
	else if (time >= 22000 && time <= 23000) {
        ModTemp =  -0.1;  
}
	return ModTemp;
}

/**
 * Applies a rain chill only when the column above is open: each loop steps loc up one block at a
 * time for 14 blocks and returns 0 at the first non-air block. Rain without thunder gives -1.2
 * when the biome temperature is 1.0 or above and -1 otherwise; thunder gives -1.5 or -1.3.
 * Example: thunderstorm, biome 0.5, 14 air blocks overhead gives -1.3. Clear weather returns 0.
 */
public static double CheckWaterWeather(Location loc) {
	double WWTemp = 0;
	Material block;
	// Read before loc is moved, so it is the biome temperature of the starting block and not of a
	// block above it.
	double temp = loc.getBlock().getTemperature();
	// The first branch requires no thunder and the second requires thunder, so loc is walked
	// through at most one of the two loops.
	if (loc.getWorld().hasStorm() && !(loc.getWorld().isThundering())) {
		for (int i = 1; i < 15; i++) {
    		loc.add(0, 1, 0);
    		block = loc.getBlock().getType();
    		if (!(block.equals(Material.AIR))) {
    			return 0;
    		}
    		if (temp >= 1.0) {
    		WWTemp = -1.2;
    		} else {
        	WWTemp = -1;
    		}
        }
		}
		if (loc.getWorld().isThundering() && loc.getWorld().hasStorm()) {
			for (int i = 1; i < 15; i++) {
        		loc.add(0, 1, 0);
        		block = loc.getBlock().getType();
        		if (!(block.equals(Material.AIR))) {
        			return 0;
        		}
        		if (temp >= 1.0) {
        		WWTemp = -1.5;
        		} else {
        		WWTemp = -1.3;
        		}
        	}
			return WWTemp;
		} else {
			return WWTemp;
		}
	
}

/**
 * Light from blocks adds warmth from 0.03 at level 3 up to 0.70 at level 15; levels 0 to 2 add
 * nothing. Returns 0 whenever CheckWater reports a negative value, so block light does not warm a
 * player in water.
 */
public static double LightManager(Location loc) {
	double LMTemp = 0;
	byte LightBlock = loc.getBlock().getLightFromBlocks();
	
	if (CheckWater(loc) < 0.0) {
		return 0.0;
	}
	
	switch(LightBlock){
	case(3):
		LMTemp = 0.03;
	break;
	case(4):
		LMTemp = 0.05;
	break;
	case(5):
		LMTemp = 0.08;
	break;
	case(6):
		LMTemp = 0.10;
	break;
	case(7):
		LMTemp = 0.13;
	break;
	case(8):
		LMTemp = 0.15;
	break;
	case(9):
		LMTemp = 0.19;
	break;
	case(10):
		LMTemp = 0.21;
	break;
	case(11):
		LMTemp = 0.25;
	break;
	case(12):
		LMTemp = 0.35;
	break;
	case(13):
		LMTemp = 0.45;
	break;
	case(14):
		LMTemp = 0.60;
	break;
	case(15):
		LMTemp = 0.70;
	break;
	default:
	   break;
	}
		return LMTemp;
}

/**
 * Maps the block's combined light level 0-15 to a chill, from -1.3 in darkness to -0.05 at level
 * 14, with +0.05 at full light 15. In this class only CheckWater calls it, to make dark water
 * colder.
 */
public static double CheckLightLevel(Location loc) {
	double LMTemp = 0.0;
	byte LightBlock = loc.getBlock().getLightLevel();
	switch(LightBlock){
	case(0):
		LMTemp = -1.3;
	break;	
	case(1):
		LMTemp = -1.2;
	break;
	case(2):
		LMTemp = -1.1;
	break;
	case(3):
		LMTemp = -1.0;
	break;
	case(4):
		LMTemp = -0.9;
	break;
	case(5):
		LMTemp = -0.8;
	break;
	case(6):
		LMTemp = -0.7;
	break;
	case(7):
		LMTemp = -0.6;
	break;
	case(8):
		LMTemp = -0.5;
	break;
	case(9):
		LMTemp = -0.4;
	break;
	case(10):
		LMTemp = -0.3;
	break;
	case(11):
		LMTemp = -0.2;
	break;
	case(12):
		LMTemp = -0.15;
	break;
	case(13):
		LMTemp = -0.1;
	break;
	case(14):
		LMTemp = -0.05;
	break;
	case(15):
		LMTemp = 0.05;
	break;
	default:
	   break;
	}
		return LMTemp;
}

/**
 * Returns 0 on any block that is not water. In flowing or still water the result is -0.05 plus
 * CheckLightLevel: light 0 gives -1.35 and light 8 gives -0.55. At light 15 it comes to 0.0, so
 * callers that test "< 0" handle that block like a dry one.
 */
public static double CheckWater(Location loc) {
	Material material = loc.getBlock().getType();
	double WaterTemp = 0;
            if ((material == Material.WATER) || (material == Material.STATIONARY_WATER)) {
                WaterTemp = -0.05 + CheckLightLevel(loc);
            }
        return WaterTemp;
}

/**
 * Thunder is checked second, so its -0.3 replaces the -0.2 for rain when both are set.
 */
public static double CheckWeather(Location loc) {
	double WeatherTemp = 0;
		if (loc.getWorld().hasStorm()) {
			WeatherTemp = -0.2;
		}
		if (loc.getWorld().isThundering()) {
			WeatherTemp = -0.3;
		}
	return WeatherTemp;
}

/**
 * In biomes at 0 or above, less sky light means a chill, from -0.65 at level 0 to 0 at level 15;
 * in biomes below 0, shelter warms instead, from +0.40 down to 0. Returns 0 in water whatever the
 * time. Example: biome 0.8, time 3000, sky light 5 gives -0.35.
 */
public static double CheckSkyLight(Long time, Location loc) {
	double temp = loc.getBlock().getTemperature();
	double ModLightSky = 0.0;
	byte LightSky = loc.getBlock().getLightFromSky();
	if (CheckWater(loc) < 0.0) {
		return 0.0;
	}
	if (temp >= 0.0) {
	switch(LightSky){
	case(0):
		ModLightSky = -0.65;
	break;
	case(1):
		ModLightSky = -0.60;
	break;
	case(2):
		ModLightSky = -0.55;
	break;
	case(3):
		ModLightSky = -0.45;
	break;
	case(4):
		ModLightSky = -0.40;
	break;
	case(5):
		ModLightSky = -0.35;
	break;
	case(6):
		ModLightSky = -0.30;
	break;
	case(7):
		ModLightSky = -0.25;
	break;
	case(8):
		ModLightSky = -0.21;
	break;
	case(9):
		ModLightSky = -0.19;
	break;
	case(10):
		ModLightSky = -0.15;
	break;
	case(11):
		ModLightSky = -0.13;
	break;
	case(12):
		ModLightSky = -0.10;
	break;
	case(13):
		ModLightSky = -0.08;
	break;
	case(14):
		ModLightSky = -0.05;
	break;
	case(15):
		ModLightSky = 0.00;
	break;
	default:
	   break;
	}
	} else if (temp < 0.0) {
		switch(LightSky){
		case(0):
			ModLightSky = 0.40;
		break;
		case(1):
			ModLightSky = 0.35;
		break;	
		case(2):
			ModLightSky = 0.33;
		break;
		case(3):
			ModLightSky = 0.30;
		break;
		case(4):
			ModLightSky = 0.27;
		break;
		case(5):
			ModLightSky = 0.24;
		break;
		case(6):
			ModLightSky = 0.22;
		break;
		case(7):
			ModLightSky = 0.20;
		break;
		case(8):
			ModLightSky = 0.18;
		break;
		case(9):
			ModLightSky = 0.15;
		break;
		case(10):
			ModLightSky = 0.12;
		break;
		case(11):
			ModLightSky = 0.10;
		break;
		case(12):
			ModLightSky = 0.07;
		break;
		case(13):
			ModLightSky = 0.05;
		break;
		case(14):
			ModLightSky = 0.03;
		break;
		case(15):
			ModLightSky = 0.0;
		break;
		default:
		   break;
		}
	}
    // The table value counts only for ticks 1 to 12499; at any other time the lookup above is made
    // but 0 is returned. The Long is unboxed for both comparisons.
    return ((time < 12500) & (time > 00000)) ? ModLightSky : 0;
}

/**
 * Each iron piece lowers the offset and each leather piece raises it: 0.1 for helmet and boots,
 * 0.2 for the chestplate, 0.15 for leggings. A full set gives -0.55 or +0.55, and mixed sets
 * partly cancel. Empty slots are null-checked and skipped; other materials add nothing.
 */
public static double CheckArmour(Player player) {
	double ArmourTemp = 0;
	if (player.getInventory().getHelmet() != null) {
		  if (player.getInventory().getHelmet().getType().equals(Material.IRON_HELMET)){
			  ArmourTemp -= 0.1;
       }
	}
	if (player.getInventory().getChestplate() != null) {
		  if (player.getInventory().getChestplate().getType().equals(Material.IRON_CHESTPLATE)){
			  ArmourTemp -= 0.2;
       }
	}
	if (player.getInventory().getLeggings() != null) {
		  if (player.getInventory().getLeggings().getType().equals(Material.IRON_LEGGINGS)){
			  ArmourTemp -= 0.15;
       }
	}
	if (player.getInventory().getBoots() != null) {
		  if (player.getInventory().getBoots().getType().equals(Material.IRON_BOOTS)){
			  ArmourTemp -= 0.10;
         }
	}
	if (player.getInventory().getHelmet() != null) {
		  if (player.getInventory().getHelmet().getType().equals(Material.LEATHER_HELMET)){
			  ArmourTemp += 0.1;
     }
	}
	if (player.getInventory().getChestplate() != null) {
		  if (player.getInventory().getChestplate().getType().equals(Material.LEATHER_CHESTPLATE)){
			  ArmourTemp += 0.2;
     }
	}
	if (player.getInventory().getLeggings() != null) {
		  if (player.getInventory().getLeggings().getType().equals(Material.LEATHER_LEGGINGS)){
			  ArmourTemp += 0.15;
     }
	}
	if (player.getInventory().getBoots() != null) {
		  if (player.getInventory().getBoots().getType().equals(Material.LEATHER_BOOTS)){
			  ArmourTemp += 0.10;
       }
	}
	return ArmourTemp;
}

/**
 * Height offset. Each check can overwrite the one before it, so the highest threshold reached
 * wins: y 64 passes the 60 check and gives 0.20, y 95 passes the 90 check and gives -0.05, and y 0
 * or below passes none and gives 0.0.
 */
public static double CheckY(Location loc) {
	double tempY = 0.0;
	if (loc.getBlockY() >= 00 && loc.getBlockY() >= 01) {
		tempY = 1.5;
	}
	if (loc.getBlockY() >= 10 && loc.getBlockY() >= 20) {
		tempY = 1.3;
	}
	if (loc.getBlockY() >= 20 && loc.getBlockY() >= 30) {
		tempY = 0.9;
	}
	if (loc.getBlockY() >= 30 && loc.getBlockY() >= 40) {
		tempY = 0.6;
	}
	if (loc.getBlockY() >= 40 && loc.getBlockY() >= 50) {
		tempY = 0.35;
	}
	if (loc.getBlockY() >= 50 && loc.getBlockY() >= 60) {
		tempY = 0.20;
	}
	if (loc.getBlockY() >= 70 && loc.getBlockY() >= 80) {
		tempY = -0.03;
	}
	if (loc.getBlockY() >= 80 && loc.getBlockY() >= 90) {
		tempY = -0.05;
	}
	if (loc.getBlockY() >= 90 && loc.getBlockY() >= 100) {
		tempY = -0.08;
	}
	if (loc.getBlockY() >= 100 && loc.getBlockY() >= 110) {
		tempY = -0.10;
	}
	if (loc.getBlockY() >= 110 && loc.getBlockY() >= 120) {
		tempY = -0.15;
	}
	if (loc.getBlockY() >= 120 && loc.getBlockY() >= 130) {
		tempY = -0.18;
	}
	if (loc.getBlockY() >= 130 && loc.getBlockY() >= 140) {
		tempY = -0.20;
	}
	if (loc.getBlockY() >= 140 && loc.getBlockY() >= 150) {
		tempY = -0.25;
	}
	if (loc.getBlockY() >= 150 && loc.getBlockY() >= 160) {
		tempY = -0.30;
	}
	if (loc.getBlockY() >= 160 && loc.getBlockY() >= 170) {
		tempY = -0.35;
	}
	if (loc.getBlockY() >= 170 && loc.getBlockY() >= 180) {
		tempY = -0.40;
	}
	if (loc.getBlockY() >= 180 && loc.getBlockY() >= 190) {
		tempY = -0.45;
	}
	if (loc.getBlockY() >= 200 && loc.getBlockY() >= 210) {
		tempY = -0.50;
	}
	if (loc.getBlockY() >= 210 && loc.getBlockY() >= 220) {
		tempY = -0.60;
	}
	if (loc.getBlockY() >= 220 && loc.getBlockY() >= 230) {
		tempY = -0.70;
	}
	if (loc.getBlockY() >= 230 && loc.getBlockY() >= 240) {
		tempY = -0.80;
	}
	if (loc.getBlockY() >= 240 && loc.getBlockY() >= 250) {
		tempY = -0.90;
	}
	// At 250 and above the offset is -1.00.
	if (loc.getBlockY() >= 250) {
		tempY = -1.00;
	}
	
	return tempY;
}

/**
 * Item names come from the Lang2 config keys, with '&' colour codes turned into chat colour codes.
 * The four result items are a plain potion or milk bucket carrying only a custom display name.
 */
public static void addRecipes() {
	String ItemNameColdWater = BiomeTemp.plugin.getConfig().getString("Lang2.ItemNameColdWater");
	String ItemNameHeatWater = BiomeTemp.plugin.getConfig().getString("Lang2.ItemNameHeatWater");
	String ItemNameColdMilk = BiomeTemp.plugin.getConfig().getString("Lang2.ItemNameColdMilk");
	String ItemNameHeatMilk = BiomeTemp.plugin.getConfig().getString("Lang2.ItemNameHeatMilk");
	
	ItemNameColdWater = ChatColor.translateAlternateColorCodes('&', ItemNameColdWater);
	ItemNameHeatWater = ChatColor.translateAlternateColorCodes('&', ItemNameHeatWater);
    ItemNameColdMilk = ChatColor.translateAlternateColorCodes('&', ItemNameColdMilk);
    ItemNameHeatMilk = ChatColor.translateAlternateColorCodes('&', ItemNameHeatMilk);
	
	// создаем предмет "холодная вода"
    ItemStack ColdWater = new ItemStack(Material.POTION);
    ItemMeta ColdWatermeta = ColdWater.getItemMeta();
    ColdWatermeta.setDisplayName(ItemNameColdWater);
    ColdWater.setItemMeta(ColdWatermeta);
    
    // создаем подогретый стакан воды
  	 ItemStack HeatWater = new ItemStack(Material.POTION);
     ItemMeta HeatWatermeta = HeatWater.getItemMeta();
     HeatWatermeta.setDisplayName(ItemNameHeatWater);
     HeatWater.setItemMeta(HeatWatermeta);
     
     // создаем охлажденное молоко
     ItemStack ColdMilk = new ItemStack(Material.MILK_BUCKET);
     ItemMeta ColdMilkmeta = ColdMilk.getItemMeta();
     ColdMilkmeta.setDisplayName(ItemNameColdMilk);
     ColdMilk.setItemMeta(ColdMilkmeta);
     
     // разогретое молоко
     ItemStack HeatMilk = new ItemStack(Material.MILK_BUCKET);
     ItemMeta HeatMilkmeta = HeatMilk.getItemMeta();
     HeatMilkmeta.setDisplayName(ItemNameHeatMilk);
     HeatMilk.setItemMeta(HeatMilkmeta);
     
     // создаем рецепты
	ShapedRecipe RecipeColdWater = new ShapedRecipe(ColdWater);
	// '#' (ice) sits in the top middle cell and '*' (the drink) in the centre; the bottom row
	// stays empty.
	RecipeColdWater.shape(" # ", 
			              " * ", 
            	          "   ");
	RecipeColdWater.setIngredient('*', Material.POTION);
	RecipeColdWater.setIngredient('#', Material.ICE);
	
	
	// Same layout as cold water, with a milk bucket under the ice.
	ShapedRecipe RecipeColdMilk = new ShapedRecipe(ColdMilk);
	RecipeColdMilk.shape(" # ", 
			             " * ", 
            	         "   ");
	RecipeColdMilk.setIngredient('*', Material.MILK_BUCKET);
	RecipeColdMilk.setIngredient('#', Material.ICE);
	
	// добавить рецепты
	BiomeTemp.plugin.getServer().addRecipe(RecipeColdMilk);
	BiomeTemp.plugin.getServer().addRecipe(RecipeColdWater);
	// добавить рецепты подогревающийся воды и молока
	BiomeTemp.plugin.getServer().addRecipe(new FurnaceRecipe(HeatWater, Material.POTION));
	BiomeTemp.plugin.getServer().addRecipe(new FurnaceRecipe(HeatMilk, Material.MILK_BUCKET));
}

	
}
