// Stand-in for the Bukkit API (Minecraft 1.8).
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
