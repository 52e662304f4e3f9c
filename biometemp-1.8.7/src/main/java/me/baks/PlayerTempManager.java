/*
 * Every 80 ticks, about 4 seconds at the usual 20 ticks per second, moves the stored temperature
 * in BiomeTemp.PlayerTemp one step toward the air temperature from PlManager.getAirTemp for each
 * online player who is not skipped. The step is 0.01 while AirTemp is between 0.3 and 1.3, grows
 * toward 0.05 the further AirTemp lies outside that range, and is 0.02 larger in water.
 */
package me.baks;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerTempManager {
	
	public static void TempManager() {
		new BukkitRunnable() {
            public void run() {
            		for (Player player: BiomeTemp.plugin.getServer().getOnlinePlayers()) {
            			if (player.getGameMode() == GameMode.CREATIVE) continue;
            			// Players with biometemp.pass are skipped unless IgnorePermission is true;
            			// creative players are always skipped.
            			if (!(BiomeTemp.plugin.getConfig().getBoolean("IgnorePermission"))) {
            				if (player.hasPermission("biometemp.pass")) {
            				continue;
            			}
            			}
            			double AirTemp = PlManager.getAirTemp(player,player.getLocation());
            			double tmp = 0.01;
            			
            			// Шаг изменения по диапазонам температуры воздуха //
            			if (AirTemp >= 2.0) {
            				// Ranges share endpoints and later checks overwrite earlier ones, so a
            				// boundary value takes the next lower band's step: AirTemp 2.0 gives
            				// 0.04, and 0.0 also gives 0.04.
            				tmp = 0.05;
            			}
            			if (AirTemp <= 2.0 && AirTemp >= 1.8) {
            				tmp = 0.04;
            			}
            			if (AirTemp <= 1.8 && AirTemp >= 1.5) {
            				tmp = 0.03;
            			}
            			if (AirTemp <= 1.5 && AirTemp >= 1.3) {
            				tmp = 0.02;
            			}
            			if (AirTemp <= 1.3 && AirTemp >= 1.0) {
            				tmp = 0.01;
            			}
            			if (AirTemp <= 1.0 && AirTemp >= 0.8) {
            				tmp = 0.01;
            			}
            			if (AirTemp <= 0.8 && AirTemp >= 0.5) {
            				tmp = 0.01;
            			}
            			if (AirTemp <= 0.5 && AirTemp >= 0.3) {
            				tmp = 0.01;
            			}
            			if (AirTemp <= 0.3 && AirTemp >= 0.2) {
            				tmp = 0.02;	
            			}
           			    if (AirTemp <= 0.2 && AirTemp >= 0.0) {
            		    	tmp = 0.03;
            			}
            			if (AirTemp <= 0.0 && AirTemp >= -0.5) {
            				tmp = 0.04;
            			}
            			if (AirTemp <= -0.5) {
            				tmp = 0.05;
            			}
            			if (PlManager.CheckWater(player.getLocation()) < 0) {
            				tmp += 0.02;
            			}
            			// A stored value equal to AirTemp still drops by tmp, so it only moves up
            			// when it is strictly below the air temperature.
            			if (BiomeTemp.PlayerTemp.get(player) >= AirTemp) {
            				BiomeTemp.PlayerTemp.put(player, BiomeTemp.PlayerTemp.get(player) - tmp);
            			}
            			else {
            				BiomeTemp.PlayerTemp.put(player, BiomeTemp.PlayerTemp.get(player) + tmp);
            			}
            		}
                }
        }.runTaskTimer(BiomeTemp.plugin, 0L, 80);
		
	}
}
