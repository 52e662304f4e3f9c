/*
 * Applies temperature effects every five seconds to each non-creative online player who is not
 * exempt. It reads the player's temperature from BiomeTemp.PlayerTemp and applies potion effects,
 * walk speed and damage band by band. High values give mining fatigue, weakness, nausea and
 * poison; low values slow the player, blind them and deal damage. The bands are separate if-blocks
 * with inclusive bounds, so a value on a boundary triggers both neighbouring bands.
 */
package me.baks;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class EffectSender {
    
    public static void EffectSend() {
        
        // Period 100 ticks, about five seconds, with the first run immediately.
        new BukkitRunnable() {
            
            @Override
            public void run() {
                for (Player player : BiomeTemp.plugin.getServer().getOnlinePlayers()) {
                    
                    if (player.getGameMode() == GameMode.CREATIVE) {
                        continue;
                    }
                    
                    // A player with biometemp.pass is exempt unless IgnorePermission is true, in
                    // which case everyone is affected.
                    if ((BiomeTemp.plugin.getConfig().getBoolean("IgnorePermission")) || (!player.hasPermission("biometemp.pass"))) {
                        double temp = BiomeTemp.PlayerTemp.get(player);
                        // Durations are in ticks and amplifiers start at zero, so amplifier 1
                        // means level II. Effects shorter than the 100-tick period, such as this
                        // 20-tick poison, wear off before the next run.
                        if (temp >= 2) {
                            player.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 20, 1));
                            player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 300, 2));
                            player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 1000, 5));
                            player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 150, 1));
                        }
                        // At exactly 2 this block runs after the previous one, so both sets of
                        // effects are applied in that order.
                        if (temp <= 2 && temp >= 1.8) {
                            player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 200, 2));
                            player.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 20, 1));
                            player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 800, 3));
                            player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 100, 1));
                        }
                        if (temp <= 1.8 && temp >= 1.5) {
                            player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 100, 1));
                            player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 500, 2));
                            player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 80, 1));
                        }
                        if (temp <= 1.5 && temp >= 1.3) {
                            player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 50, 1));
                            player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200, 1));
                            player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 50, 1));
                        }
                        if (temp <= 1.3 && temp >= 1.0) {
                            player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 100, 1));
                        }
                        if (temp <= 1.0 && temp >= 0.8) {
                            // 0.2 is Bukkit's default walk speed, so both bands from 0.5 to 1.0
                            // restore normal walking after a slower cold band.
                            player.setWalkSpeed((float) 0.2);
                        }
                        if (temp <= 0.8 && temp >= 0.5) {
                            player.setWalkSpeed((float) 0.2);
                        }
                        if (temp <= 0.5 && temp >= 0.3) {
                            player.setWalkSpeed((float) 0.17);
                            player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 30, 1));
                        }
                        if (temp <= 0.3 && temp >= 0.2) {
                            player.setWalkSpeed((float) 0.15);
                            player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 30, 1));
                        }
                        // At exactly 0.0 this block and the next both run: damage 1 and speed
                        // 0.13, then speed 0.11 and damage 2. The player ends at speed 0.11 after
                        // 3 damage.
                        if (temp <= 0.2 && temp >= 0.0) {
                            player.damage(1);
                            player.setWalkSpeed((float) 0.13);
                            player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 30, 1));
                        }
                        if (temp <= 0.0 && temp >= -0.5) {
                            player.setWalkSpeed((float) 0.11);
                            player.damage(2);
                            player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 50, 1));
                            
                        }
                        // Below -0.5 only this block applies. It gives the lowest speed, 3 damage
                        // each run and 100 ticks of blindness, which lasts for the whole
                        // five-second period.
                        if (temp <= -0.5) {
                            player.setWalkSpeed((float) 0.09);
                            player.damage(3);
                            player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 1));
                        }
                        
                    }
                }
            }
            
        }.runTaskTimer(BiomeTemp.plugin, 0L, 100L);
    }
}
