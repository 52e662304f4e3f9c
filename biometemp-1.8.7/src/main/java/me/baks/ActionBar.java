/*
 * Shows each non-creative online player an action-bar line built from their air temperature, their
 * own temperature and, when the thirst addon is active, their thirst. A repeating task reads
 * PlManager.getAirTemp and the shared BiomeTemp.PlayerTemp map, colours each value by the band it
 * falls in, and builds a JSON chat component. The ActionMessageSettings option chooses which parts
 * appear. The line goes out as a raw chat packet in the action-bar position, so the code is tied
 * to the v1_8_R3 server classes.
 */
package me.baks;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.IChatBaseComponent.ChatSerializer;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ActionBar {

    /**
     * Starts the task once; each call schedules another independent timer. Every run rebuilds the
     * message from current values, so nothing is kept between ticks.
     */
    public static void sendActionBar() {
        // runTaskTimer with delay 0 and period 20 runs the body at once and then about once per
        // second on the main thread.
        new BukkitRunnable() {

            @SuppressWarnings("deprecation")
            @Override
            public void run() {
                IChatBaseComponent cbc;
                PacketPlayOutChat ppoc;
                for (Player player : BiomeTemp.plugin.getServer().getOnlinePlayers()) {

                    // Creative players are skipped, so they are sent no new action-bar text.
                    if (player.getGameMode() == GameMode.CREATIVE) {
                        continue;
                    }
                    double temp = PlManager.getAirTemp(player, player.getLocation());
                    String airMessage = "";
                    String playerMessage = "";
                    String thirst = "";
                    String separator = "    §4|||    ";
                    // Thirst is shown only when BiomeTemp.BTAT and the config switch are both
                    // true. It starts with the separator so that it can be appended after either
                    // temperature part.
                    if (BiomeTemp.BTAT && BiomeTemp.plugin.getConfig().getBoolean("EnableActionBar.ActionBar.ActionBarThirst")) {
                        String ThirstName = ChatColor.translateAlternateColorCodes('&', BiomeTemp.plugin.getConfig().getString("Lang.ScoreboardMsg.ThirstName"));
                        thirst = separator+ThirstName + ": §f" + (double) (Math.round((BiomeTempAddonThirst.PlayerThirst.get(player)) * 10000)) / 10000;
                    }
                    // 1 shows air and player temperature, 2 only air, 3 only player; any other
                    // number falls back to both.
                    int ValueConfig = BiomeTemp.plugin.getConfig().getInt("ActionMessageSettings");
                    String LangPlayerTemp = ChatColor.translateAlternateColorCodes('&', BiomeTemp.plugin.getConfig().getString("Lang.ActionBarMsg.PlayerTemp"));
                    String LangTemp = ChatColor.translateAlternateColorCodes('&', BiomeTemp.plugin.getConfig().getString("Lang.ActionBarMsg.AirTemp"));

                    // Rounds to five decimals for display. For example, 1.234567 becomes
                    // round(123456.7) = 123457, which is 1.23457.
                    double AirTemp = (double) (Math.round((temp) * 100000)) / 100000;
                    double PlayerTemp = (double) (Math.round((BiomeTemp.PlayerTemp.get(player)) * 100000)) / 100000;
                    // The air colour is chosen from the unrounded temp: §4 at 2 or more, §c from
                    // 1.8, §6 from 1.5, §e from 1, §f from 0.5, then §6, §c and §4 again as it
                    // falls toward and below zero. For example, 1.2 is yellow.
                    if (temp >= 2) {
                        airMessage = LangTemp + ": §4" + AirTemp;
                    } else if (temp >= 1.8 && temp < 2) {
                        airMessage = LangTemp + ": §c" + AirTemp;
                    } else if (temp >= 1.5 && temp < 1.8) {
                        airMessage = LangTemp + ": §6" + AirTemp;
                    } else if (temp >= 1 && temp < 1.5) {
                        airMessage = LangTemp + ": §e" + AirTemp;
                    } else if (temp >= 0.5 && temp < 1) {
                        airMessage = LangTemp + ": §f" + AirTemp;
                    } else if (temp <= 0.5 && temp > 0) {
                        airMessage = LangTemp + ": §6" + AirTemp;
                    } else if (temp <= 0 && temp > -0.3) {
                        airMessage = LangTemp + ": §c" + AirTemp;
                    } else if (temp <= -0.3) {
                        airMessage = LangTemp + ": §4" + AirTemp;
                    }
                    // Unlike the air value, the player colour is chosen from the rounded
                    // PlayerTemp, using the same bands.
                    if (PlayerTemp >= 2) {
                        playerMessage = LangPlayerTemp + ": §4" + PlayerTemp;
                    } else if (PlayerTemp >= 1.8 && PlayerTemp < 2) {
                        playerMessage = LangPlayerTemp + ": §c" + PlayerTemp;
                    } else if (PlayerTemp >= 1.5 && PlayerTemp < 1.8) {
                        playerMessage = LangPlayerTemp + ": §6" + PlayerTemp;
                    } else if (PlayerTemp >= 1 && PlayerTemp < 1.5) {
                        playerMessage = LangPlayerTemp + ": §e" + PlayerTemp;
                    } else if (PlayerTemp >= 0.5 && PlayerTemp < 1) {
                        playerMessage = LangPlayerTemp + ": §f" + PlayerTemp;
                    } else if (PlayerTemp <= 0.5 && PlayerTemp > 0) {
                        playerMessage = LangPlayerTemp + ": §6" + PlayerTemp;
                    } else if (PlayerTemp <= 0 && PlayerTemp > -0.3) {
                        playerMessage = LangPlayerTemp + ": §c" + PlayerTemp;
                    } else if (PlayerTemp <= -0.3) {
                        playerMessage = LangPlayerTemp + ": §4" + PlayerTemp;
                    }
                    // Backslashes and quotes in the configured texts are escaped for the JSON string.
                    airMessage = airMessage.replace("\\", "\\\\").replace("\"", "\\\"");
                    playerMessage = playerMessage.replace("\\", "\\\\").replace("\"", "\\\"");
                    thirst = thirst.replace("\\", "\\\\").replace("\"", "\\\"");

                    // Only case 1 and the default join the air and player parts with the
                    // separator. Cases 2 and 3 show one temperature, followed by the thirst part
                    // when it is set.
                    switch (ValueConfig) {
                        case 1:
                            cbc = ChatSerializer.a("{\"text\": \"" + airMessage + separator+ playerMessage +thirst+ "\"}");
                            break;

                        case 2:
                            cbc = ChatSerializer.a("{\"text\": \"" + airMessage + thirst + "\"}");
                            break;

                        case 3:
                            cbc = ChatSerializer.a("{\"text\": \"" + playerMessage + thirst + "\"}");
                            break;

                        default:
                            cbc = ChatSerializer.a("{\"text\": \"" + airMessage + separator+ playerMessage +thirst+ "\"}");
                            break;

                    }
                    CraftPlayer p = (CraftPlayer) player;
                    // Chat position byte 2 puts the text in the action bar above the hotbar
                    // instead of in the chat window.
                    ppoc = new PacketPlayOutChat(cbc, (byte) 2);
                    p.getHandle().playerConnection.sendPacket(ppoc);
                }
            }
        }.runTaskTimer(BiomeTemp.plugin, 0L, 20L);
    }
}
