/*
 * Static helpers that turn world and player state into small temperature modifiers, and that act
 * on a temperature value the caller supplies. The lookup methods read the time of day, block
 * light, sky light combined with the block's own temperature, water, weather, worn armour and
 * height, and each returns a double on its own. MessageSend keeps a per-player counter in a map
 * the caller owns, triggers EffectSend on some counts and sends a chat message on others.
 * sendActionBar shows the current value above the hotbar, coloured by band.
 */
package me.baks;

import java.util.HashMap;

import net.minecraft.server.v1_8_R2.IChatBaseComponent;
import net.minecraft.server.v1_8_R2.PacketPlayOutChat;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlManager {

	@SuppressWarnings("deprecation")
	public static double time(long time) {
		double ModTemp = 0;
		if (time >= 0 && time <= 1000) {
			ModTemp = -0.07;
		} else if (time >= 1000 && time <= 2000) {
			ModTemp = -0.05;
		} else if (time >= 2000 && time <= 3000) {
			ModTemp = -0.01;
		} else if (time >= 3000 && time <= 4000) {
			ModTemp = +0.03;
		} else if (time >= 4000 && time <= 5000) {
			ModTemp = +0.05;
		} else if (time >= 5000 && time <= 6000) {
			ModTemp = +0.05;
		} else if (time >= 6000 && time <= 7000) {
			ModTemp = +0.06;
		} else if (time >= 7000 && time <= 8000) {
			ModTemp = +0.07;
		} else if (time >= 8000 && time <= 9000) {
			ModTemp = +0.09;
		} else if (time >= 9000 && time <= 10000) {
			ModTemp = +0.10;
		} else if (time >= 10000 && time <= 11000) {
			ModTemp = +0.13;
		} else if (time >= 11000 && time <= 12000) {
			ModTemp = +0.10;
		} else if (time >= 12000 && time <= 13000) {
			ModTemp = +0.09;
		} else if (time >= 13000 && time <= 14000) {
			ModTemp = +0.08;
		} else if (time >= 14000 && time <= 15000) {
			ModTemp = +0.05;
		} else if (time >= 15000 && time <= 16000) {
			ModTemp = +0.03;
		} else if (time >= 16000 && time <= 17000) {
			ModTemp = +0.01;
		} else if (time >= 17000 && time <= 18000) {
			ModTemp = -0.02;
		} else if (time >= 18000 && time <= 19000) {
			ModTemp = -0.05;
		} else if (time >= 19000 && time <= 20000) {
			ModTemp = -0.08;
		} else if (time >= 20000 && time <= 21000) {
			ModTemp = -0.10;
		} else if (time >= 21000 && time <= 22000) {
			ModTemp = -0.13;
		} else if (time >= 22000 && time <= 23000) {
			ModTemp = -0.10;
		}
		return ModTemp;
	}
	
	public static double LightManager(Location loc) {
		double LMTemp = 0;
		// Block light runs 0 to 15 and the switch covers every value; 0 to 2 add nothing, and 8,
		// for example, yields 0.15.
		int LightBlock = loc.getBlock().getLightFromBlocks();
		switch(LightBlock) {
		case 0:
			LMTemp = 0;
			break;
		case 1:
			LMTemp = 0;
			break;
		case 2:
			LMTemp = 0;
			break;
		case 3:
			LMTemp = 0.03;
			break;
		case 4:
			LMTemp = 0.05;
			break;
		case 5:
			LMTemp = 0.08;
			break;
		case 6:
			LMTemp = 0.10;
			break;
		case 7:
			LMTemp = 0.13;
			break;
		case 8:
			LMTemp = 0.15;
			break;
		case 9:
			LMTemp = 0.19;
			break;
		case 10:
			LMTemp = 0.21;
			break;
		case 11:
			LMTemp = 0.25;
			break;
		case 12:
			LMTemp = 0.30;
			break;
		case 13:
			LMTemp = 0.35;
			break;
		case 14:
			LMTemp = 0.40;
			break;
		case 15:
			LMTemp = 0.50;
			break;
		}
		return LMTemp;
	}
	
	public static double CheckWater(Location loc) {
		// Only the block at the location itself is tested, so standing in water or the flowing and
		// still variants both give -0.30.
		Material material = loc.getBlock().getType();
		double WaterTemp = 0;
		if (material == Material.WATER || material == Material.STATIONARY_WATER) {
			WaterTemp = -0.30;
		}
		return WaterTemp;
	}
	
	public static double CheckWeather(Location loc) {
		double WeatherTemp = 0;
		// Thunder replaces the storm value instead of adding to it, so a thundering storm gives
		// -0.20, not -0.30.
		if (loc.getWorld().hasStorm()) {
			WeatherTemp = -0.10;
		}
		if (loc.getWorld().isThundering()) {
			WeatherTemp = -0.20;
		}
		return WeatherTemp;
	}
	
	/**
	 * The player must already have an entry in the map; if get returns null, unboxing it for the
	 * increment throws. Counts 3 and 6 apply effects, 4 and 5 do nothing, and 7 resets to 0 and
	 * sends the message. Each cycle of seven calls therefore applies effects twice and sends one
	 * message.
	 */
	public static void MessageSend(double temp, String message, HashMap<Player, Integer> MsgCounter, Player player) {
		MsgCounter.put(player, (MsgCounter.get(player)) + 1);
		if (MsgCounter.get(player) == 3 || MsgCounter.get(player) == 6) {
			PlManager.EffectSend(temp, player);
		} else if (MsgCounter.get(player) > 6) {
			MsgCounter.put(player, 0);
			player.sendMessage(message);
		}
	}
	
	@SuppressWarnings("deprecation")
	public static double CheckSkyLight(Location loc) {
		// The block's biome temperature picks the table and its sky light (0 to 15) picks the
		// entry.
		double temp = loc.getBlock().getTemperature();
		double ModLightSky = 0;
		int LightSky = loc.getBlock().getLightFromSky();
		// The hottest band (above 0.8) and the coldest (below 0.3) share the same table. Less sky
		// light gives a larger magnitude, for example 0 gives -0.65 and 15 gives -0.03.
		if (temp > 0.8) {
			switch(LightSky) {
			case 0:
				ModLightSky = -0.65;
				break;
			case 1:
				ModLightSky = -0.60;
				break;
			case 2:
				ModLightSky = -0.55;
				break;
			case 3:
				ModLightSky = -0.45;
				break;
			case 4:
				ModLightSky = -0.40;
				break;
			case 5:
				ModLightSky = -0.35;
				break;
			case 6:
				ModLightSky = -0.30;
				break;
			case 7:
				ModLightSky = -0.25;
				break;
			case 8:
				ModLightSky = -0.21;
				break;
			case 9:
				ModLightSky = -0.19;
				break;
			case 10:
				ModLightSky = -0.15;
				break;
			case 11:
				ModLightSky = -0.13;
				break;
			case 12:
				ModLightSky = -0.10;
				break;
			case 13:
				ModLightSky = -0.08;
				break;
			case 14:
				ModLightSky = -0.05;
				break;
			case 15:
				ModLightSky = -0.03;
				break;
			}
		} else if (temp > 0.5 && temp < 0.8) {
			switch(LightSky) {
			case 0:
				ModLightSky = -0.30;
				break;
			case 1:
				ModLightSky = -0.27;
				break;
			case 2:
				ModLightSky = -0.25;
				break;
			case 3:
				ModLightSky = -0.21;
				break;
			case 4:
				ModLightSky = -0.18;
				break;
			case 5:
				ModLightSky = -0.15;
				break;
			case 6:
				ModLightSky = -0.13;
				break;
			case 7:
				ModLightSky = -0.11;
				break;
			case 8:
				ModLightSky = -0.09;
				break;
			case 9:
				ModLightSky = -0.07;
				break;
			case 10:
				ModLightSky = -0.06;
				break;
			case 11:
				ModLightSky = -0.05;
				break;
			case 12:
				ModLightSky = -0.04;
				break;
			case 13:
				ModLightSky = -0.03;
				break;
			case 14:
				ModLightSky = -0.02;
				break;
			case 15:
				ModLightSky = -0.01;
				break;
			}
		} else if (temp > 0.3 && temp < 0.5) {
			switch(LightSky) {
			case 0:
				ModLightSky = 0.30;
				break;
			case 1:
				ModLightSky = 0.27;
				break;
			case 2:
				ModLightSky = 0.25;
				break;
			case 3:
				ModLightSky = 0.21;
				break;
			case 4:
				ModLightSky = 0.18;
				break;
			case 5:
				ModLightSky = 0.15;
				break;
			case 6:
				ModLightSky = 0.13;
				break;
			case 7:
				ModLightSky = 0.11;
				break;
			case 8:
				ModLightSky = 0.09;
				break;
			case 9:
				ModLightSky = 0.07;
				break;
			case 10:
				ModLightSky = 0.06;
				break;
			case 11:
				ModLightSky = 0.05;
				break;
			case 12:
				ModLightSky = 0.04;
				break;
			case 13:
				ModLightSky = 0.03;
				break;
			case 14:
				ModLightSky = 0.02;
				break;
			case 15:
				ModLightSky = 0.01;
				break;
			}
		} else if (temp < 0.3) {
			switch(LightSky) {
			case 0:
				ModLightSky = -0.65;
				break;
			case 1:
				ModLightSky = -0.60;
				break;
			case 2:
				ModLightSky = -0.55;
				break;
			case 3:
				ModLightSky = -0.45;
				break;
			case 4:
				ModLightSky = -0.40;
				break;
			case 5:
				ModLightSky = -0.35;
				break;
			case 6:
				ModLightSky = -0.30;
				break;
			case 7:
				ModLightSky = -0.25;
				break;
			case 8:
				ModLightSky = -0.21;
				break;
			case 9:
				ModLightSky = -0.19;
				break;
			case 10:
				ModLightSky = -0.15;
				break;
			case 11:
				ModLightSky = -0.13;
				break;
			case 12:
				ModLightSky = -0.10;
				break;
			case 13:
				ModLightSky = -0.08;
				break;
			case 14:
				ModLightSky = -0.05;
				break;
			case 15:
				ModLightSky = -0.03;
				break;
			}
		}
		return ModLightSky;
	}
	
	/**
	 * The checks are independent ifs with ranges closed at both ends, so a shared edge fires two
	 * blocks. At exactly 2.0 the player takes 4 and then 3 damage and gets both sets of potions.
	 * Potion durations are in ticks and the second argument is the amplifier. Values between 0.5
	 * and 1.0 (exclusive), above 2.5 or below -1.0 apply nothing.
	 */
	public static void EffectSend(double temp, Player player) {
			if (temp <= 2.5 && temp >= 2.0) {
				player.damage(4);
				player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, 2));
				player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 400, 3));
				player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 150, 1));
			}
			if (temp <= 2.0 && temp >= 1.8) {
				player.damage(3);
				player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 1));
				player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 300, 2));
				player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 1));
			}
			if (temp <= 1.8 && temp >= 1.5) {
				player.damage(1);
				player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2));
				player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 70, 1));
			}
			if (temp <= 1.5 && temp >= 1.3) {
				player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 150, 2));
				player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 50, 1));
			}
			if (temp <= 1.3 && temp >= 1.0) {
				player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 150, 2));
			}
			// The cold side begins here: from 0.5 downward, lower values bring longer slowness and
			// more damage.
			if (temp <= 0.5 && temp >= 0.3) {
				player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 30, 1));
			}
			if (temp <= 0.3 && temp >= 0.2) {
				player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 50, 1));
				player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 30, 1));
			}
			if (temp <= 0.2 && temp >= 0.0) {
				player.damage(1);
				player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, 1));
				player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 30, 1));
			}
			if (temp <= 0.0 && temp >= -0.5) {
				player.damage(2);
				player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 300, 2));
				player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 50, 1));
			}
			if (temp <= -0.5 && temp >= -1.0) {
				player.damage(3);
				player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 500, 3));
				player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 1));
			}

	}
	
	public static void sendActionBar(Player player, double temp)
	{
		// The message stays empty only if temp matches no band below. Every ordinary double falls
		// into one of them.
		String message = "";
		// The label is read from the plugin config on every call, and '&' colour codes in it
		// become section-sign codes.
		String LangTemp = BiomeTemp.plugin.getConfig().getString("Lang.TempMsg");
		LangTemp = ChatColor.translateAlternateColorCodes('&', LangTemp);
		// Each band appends its own colour code before the value. The value is rounded to five
		// decimals: 1.234567 times 100000 is 123456.7, which rounds to 123457 and becomes 1.23457.
		if (temp >= 2.0) {
			message = LangTemp + ": §4" + ((double)Math.round(temp * 100000) / 100000);
		}
		if (temp >= 1.8 && temp < 2.0) {
			message = LangTemp + ": §c" + ((double)Math.round(temp * 100000) / 100000);
		}
		if (temp >= 1.5 && temp < 1.8) {
			message = LangTemp + ": §6" + ((double)Math.round(temp * 100000) / 100000);
		}
		if (temp >= 1.0 && temp < 1.5) {
			message = LangTemp + ": §e" + ((double)Math.round(temp * 100000) / 100000);
		}
		if (temp >= 0.5 && temp < 1.0) {
			message = LangTemp + ": §f" + ((double)Math.round(temp * 100000) / 100000);
		}
		// 0.5 also satisfies the white band above. This later assignment wins, so exactly 0.5 is
		// shown in gold (§6).
		if (temp <= 0.5  && temp > 0.0) {
			message = LangTemp + ": §6" + ((double)Math.round(temp * 100000) / 100000);
		}
		if (temp <= 0.0  && temp > -0.3) {
			message = LangTemp + ": §c" + ((double)Math.round(temp * 100000) / 100000);
		}
		if (temp <= -0.3) {
			message = LangTemp + ": §4" + ((double)Math.round(temp * 100000) / 100000);
		}
		// The cast needs the CraftBukkit player so the raw chat packet can be sent on its
		// connection.
		CraftPlayer p = (CraftPlayer) player;
		// Backslashes and quotes in the configured text are escaped for the JSON string.
		IChatBaseComponent cbc = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
		// chat position 2 shows the text above the hotbar
		PacketPlayOutChat ppoc = new PacketPlayOutChat(cbc, (byte) 2);
		// The packet goes to this player's connection only, so no one else sees the bar.
		p.getHandle().playerConnection.sendPacket(ppoc);
	}
	
	/**
	 * Each worn iron piece subtracts 0.1 and each leather piece adds 0.1; other materials and
	 * empty slots add nothing. Full iron gives -0.4, full leather +0.4, and two of each gives 0.
	 */
	public static double CheckArmour(Player player) {
		double ArmourTemp = 0.0;
		// The null checks on each slot keep getType from being called on an empty slot.
		if (player.getInventory().getHelmet() != null  && player.getInventory().getHelmet().getType().equals(Material.IRON_HELMET)) {
			ArmourTemp -= 0.1;
		}
		if (player.getInventory().getChestplate() != null && player.getInventory().getChestplate().getType().equals(Material.IRON_CHESTPLATE)) {
			ArmourTemp -= 0.1;
		}
		if (player.getInventory().getLeggings() != null && player.getInventory().getLeggings().getType().equals(Material.IRON_LEGGINGS)) {
			ArmourTemp -= 0.1;
		}
		if (player.getInventory().getBoots() != null && player.getInventory().getBoots().getType().equals(Material.IRON_BOOTS)) {
			ArmourTemp -= 0.1;
		}
		if (player.getInventory().getHelmet() != null  && player.getInventory().getHelmet().getType().equals(Material.LEATHER_HELMET)) {
			ArmourTemp += 0.1;
		}
		if (player.getInventory().getChestplate() != null && player.getInventory().getChestplate().getType().equals(Material.LEATHER_CHESTPLATE)) {
			ArmourTemp += 0.1;
		}
		if (player.getInventory().getLeggings() != null && player.getInventory().getLeggings().getType().equals(Material.LEATHER_LEGGINGS)) {
			ArmourTemp += 0.1;
		}
		if (player.getInventory().getBoots() != null && player.getInventory().getBoots().getType().equals(Material.LEATHER_BOOTS)) {
			ArmourTemp += 0.1;
		}
		return ArmourTemp;
	}
	
	/**
	 * The ifs run in rising order and each match overwrites tempY, so the last threshold the
	 * height passes sets the result. Heights of 250 and above give 1.0.
	 */
	public static double CheckY(Location loc) {
		double tempY = 0.0;
		// Both comparisons must hold, so this step needs at least 80. A height of 85 passes it and
		// fails the next, giving 0.03.
		if (loc.getBlockY() >= 70 && loc.getBlockY() >= 80) {
			tempY = 0.03;
		}
		if (loc.getBlockY() >= 80 && loc.getBlockY() >= 90) {
			tempY = 0.05;
		}
		if (loc.getBlockY() >= 90 && loc.getBlockY() >= 100) {
			tempY = 0.08;
		}
		if (loc.getBlockY() >= 100 && loc.getBlockY() >= 110) {
			tempY = 0.10;
		}
		if (loc.getBlockY() >= 110 && loc.getBlockY() >= 120) {
			tempY = 0.15;
		}
		if (loc.getBlockY() >= 120 && loc.getBlockY() >= 130) {
			tempY = 0.18;
		}
		if (loc.getBlockY() >= 130 && loc.getBlockY() >= 140) {
			tempY = 0.20;
		}
		if (loc.getBlockY() >= 140 && loc.getBlockY() >= 150) {
			tempY = 0.25;
		}
		if (loc.getBlockY() >= 150 && loc.getBlockY() >= 160) {
			tempY = 0.30;
		}
		if (loc.getBlockY() >= 160 && loc.getBlockY() >= 170) {
			tempY = 0.35;
		}
		if (loc.getBlockY() >= 170 && loc.getBlockY() >= 180) {
			tempY = 0.40;
		}
		if (loc.getBlockY() >= 180 && loc.getBlockY() >= 190) {
			tempY = 0.45;
		}
		// No step tests heights from 190 to 199, so those keep the 0.45 set just above.
		if (loc.getBlockY() >= 200 && loc.getBlockY() >= 210) {
			tempY = 0.5;
		}
		if (loc.getBlockY() >= 210 && loc.getBlockY() >= 220) {
			tempY = 0.6;
		}
		if (loc.getBlockY() >= 220 && loc.getBlockY() >= 230) {
			tempY = 0.7;
		}
		if (loc.getBlockY() >= 230 && loc.getBlockY() >= 240) {
			tempY = 0.8;
		}
		if (loc.getBlockY() >= 240 && loc.getBlockY() >= 250) {
			tempY = 0.9;
		}
		if (loc.getBlockY() >= 250) {
			tempY = 1.0;
		}
		return tempY;
	}
	
}
